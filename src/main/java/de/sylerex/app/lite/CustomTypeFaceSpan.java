/*
 * Applies a given Typeface object to spanned text in both the draw pass and the measure pass, so
 * measured widths match what is drawn.
 */
package de.sylerex.app.lite;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypeFaceSpan extends TypefaceSpan {

	private final Typeface typeface;

	public CustomTypeFaceSpan(String family, Typeface type) {
		super(family);
		typeface = type;
	}

	@Override
	public void updateDrawState(TextPaint textPaint) {
		applyTypeface(textPaint, typeface);
	}

	@Override
	public void updateMeasureState(TextPaint textPaint) {
		applyTypeface(textPaint, typeface);
	}

	private static void applyTypeface(Paint paint, Typeface typeface) {
		int oldStyle;

		Typeface old = paint.getTypeface();
		if (old == null) {
			oldStyle = 0;
		} else {
			oldStyle = old.getStyle();
		}

		// Style bits that the old typeface has but the new one lacks are faked. For example, an
		// old bold italic face with a plain new face gives fake bold plus a -0.25 skew.
		int fake = oldStyle & ~typeface.getStyle();
		if ((fake & Typeface.BOLD) != 0) {
			paint.setFakeBoldText(true);
		}

		if ((fake & Typeface.ITALIC) != 0) {
			paint.setTextSkewX(-0.25f);
		}

		paint.setTypeface(typeface);
	}
}
