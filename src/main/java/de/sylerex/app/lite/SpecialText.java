/*
 * TextView that is set to the maiandra font with white text, and can size its height to its
 * background's aspect ratio. Every constructor calls applyFont after the super constructor.
 * keepAspectRatio switches onMeasure between the ratio rule and normal TextView measuring.
 */
package de.sylerex.app.lite;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class SpecialText extends TextView
{
	/**
	 * The activities set this after inflation, and it takes effect at the next measure pass.
	 */
	Boolean keepAspectRatio = false;
	String fontName = "maiandra";

	public SpecialText(Context context)
	{
		super(context);
		applyFont();
	}

	/**
	 * size is given in scale-independent pixels.
	 */
	public SpecialText(Context context, int size)
	{
		super(context);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		applyFont();
	}

	public SpecialText(Context context, Boolean keepRatio)
	{
		super(context);
		keepAspectRatio = keepRatio;
		applyFont();
	}

	public SpecialText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// applyFont runs after the XML attributes are applied, so its white colour and font
		// replace any set in the layout.
		applyFont();
	}

	public SpecialText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		applyFont();
	}

	private void applyFont()
	{
		setTypeface(TypefaceLoader.loadTypeface(getContext(), fontName));
		setTextColor(Color.WHITE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		Drawable background = getBackground();

		// Height follows the background drawable's proportions from the given width, rounded up. A
		// 300 px wide view with a 200 x 50 background gets 300 * 50 / 200 = 75 px. The height spec
		// is ignored here.
		if (background != null && keepAspectRatio)
		{
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int height = (int) Math.ceil((float) width * background.getIntrinsicHeight() / background.getIntrinsicWidth());
			setMeasuredDimension(width, height);
		}
		else
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
