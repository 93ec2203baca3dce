/*
 * Button with white text and a font loaded by name, plus optional sizing modes: height following
 * the background's aspect ratio, or a square sized by width or by height, with the first set flag
 * taking precedence. Every constructor applies the style after the field initialisers have set
 * fontName. A click plays the click sound when MainActivity's sound flag is on.
 */
package de.sylerex.app.lite;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class MenuButton extends Button implements View.OnClickListener {

	Boolean keepAspectRatio = false;
	Boolean squareByWidth = false;
	Boolean squareByHeight = false;
	String fontName = "maiandra";

	public MenuButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyStyle();
	}

	public MenuButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyStyle();
	}

	public MenuButton(Context context) {
		super(context);
		applyStyle();
	}

	public MenuButton(Context context, Boolean keepAspect) {
		super(context);
		keepAspectRatio = keepAspect;
		applyStyle();
	}

	private void applyStyle() {
		setTypeface(TypefaceLoader.loadTypeface(getContext(), fontName));
		setTextColor(Color.WHITE);
	}

	@Override
	public void onClick(View v) {
		// A new player is created on every click and released when it has played, or at once when
		// sound is off.
		MediaPlayer buttonSound = MediaPlayer.create(this.getContext(), R.raw.click);
		if (MainActivity.soundEnabled) {
			buttonSound.setOnCompletionListener(MediaPlayer::release);
			buttonSound.start();
		} else {
			buttonSound.release();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (keepAspectRatio) {
			Drawable background = getBackground();

			if (background != null) {
				// Example: width 300 with a 200 x 100 background gives ceil(300 * 100 / 200) =
				// 150.
				int width = MeasureSpec.getSize(widthMeasureSpec);
				// height / width = intrinsicHeight / intrinsicWidth
				int height = (int) Math.ceil((float) width
						* background.getIntrinsicHeight()
						/ background.getIntrinsicWidth());

				// Set value.
				setMeasuredDimension(width, height);
			}
		} else if (squareByWidth) {
			// Square modes also require a background; the side is taken from the spec size
			// whatever its measure mode.
			if (getBackground() != null) {
				int width = MeasureSpec.getSize(widthMeasureSpec);
				setMeasuredDimension(width, width);
			}
		} else if (squareByHeight) {
			if (getBackground() != null) {
				int height = MeasureSpec.getSize(heightMeasureSpec);
				setMeasuredDimension(height, height);
			}
		}
		else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
