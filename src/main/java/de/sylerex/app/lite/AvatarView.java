/*
 * Builds a layered avatar from five full-size ImageViews stacked in one FrameLayout. The
 * constructor stores the chosen indices and colours, then initViews creates the children, adds
 * them in drawing order and runs each load method. Each load method reads a drawable array from
 * resources, records its length, shows the drawable at the stored index and recycles the array.
 * The head is then tinted with a flat colour built from skinTone, and the hair with a colour
 * matrix built from hue.
 */
package de.sylerex.app.lite;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

	public class AvatarView extends FrameLayout
	{
		int hairIndex = 0, eyesIndex = 0, mouthIndex = 0, accessoryIndex = 0, hue = 0, skinTone = 0;
		/**
		 * Each count field holds the length of its drawable array and is set as a side effect of
		 * the matching load method.
		 */
		int headIndex = 0, headCount, hairCount, eyesCount, mouthCount, accessoryCount;
		Resources resources;
		/**
		 * These arrays are recycled inside the load methods right after use, so the fields must
		 * not be read afterward.
		 */
		TypedArray headArray, hairArray, eyesArray, mouthArray, accessoryArray;
		ImageView headView, hairView, eyesView, mouthView, accessoryView;
		Context context;

		public AvatarView(Context context, int hairIndex, int eyesIndex, int mouthIndex,
				int accessoryIndex, int hue, int skinTone)
		{
			super(context);
			this.context = context;
			this.hairIndex = hairIndex;
			this.eyesIndex = eyesIndex;
			this.mouthIndex = mouthIndex;
			this.accessoryIndex = accessoryIndex;
			this.hue = hue;
			this.skinTone = skinTone;
			initViews();
		}

		void initViews()
		{
			//Initialize
			resources = getResources();
			headView = new ImageView(context);
			headView.setLayoutParams(
					new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.MATCH_PARENT));
			accessoryView = new ImageView(context);
			accessoryView.setLayoutParams(
					new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.MATCH_PARENT));
			mouthView = new ImageView(context);
			mouthView.setLayoutParams(
					new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.MATCH_PARENT));
			eyesView = new ImageView(context);
			eyesView.setLayoutParams(
					new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.MATCH_PARENT));
			hairView = new ImageView(context);
			hairView.setLayoutParams(
					new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.MATCH_PARENT));
			// FrameLayout draws later children on top, so this add order fixes the layering: mouth
			// and eyes over the head, hair over them, accessory topmost. The load calls below can
			// run in any order.
			this.addView(headView);
			this.addView(mouthView);
			this.addView(eyesView);
			this.addView(hairView); //order of execution important for Layover
			this.addView(accessoryView);
			//Load Images
			loadHead();
			loadMouth();
			loadEyes();
			loadHair();
			loadAccessory();
			invalidate();
		}

		void loadHead()
		{
			headArray = resources.obtainTypedArray(R.array.kopf);
			headCount = headArray.length();
			Drawable d = headArray.getDrawable(headIndex);
			headArray.recycle();
			headView.setImageDrawable(d);
			// Packs an opaque ARGB colour with red = skinTone + 100, green = skinTone + 50 and
			// blue = skinTone; e.g. skinTone 100 gives 0xFFC89664. Each channel stays within its
			// own byte only while skinTone is 0..155; larger values carry into the next channel.
			final int colorTone = 0xFF000000 + ((skinTone + 100) * 0x10000) + ((skinTone + 50) * 0x100)
					+ skinTone;
			// setColorFilter(int) applies the colour in SRC_ATOP mode, so the head's opaque pixels
			// take this flat tone.
			headView.setColorFilter(colorTone);
		}

		void loadAccessory()
		{
			accessoryArray = resources.obtainTypedArray(R.array.acc);
			accessoryCount = accessoryArray.length();
			Drawable d = accessoryArray.getDrawable(accessoryIndex);
			accessoryArray.recycle();
			accessoryView.setImageDrawable(d);
		}

		void loadMouth()
		{
			mouthArray = resources.obtainTypedArray(R.array.mund);
			mouthCount = mouthArray.length();
			Drawable d = mouthArray.getDrawable(mouthIndex);
			mouthArray.recycle();
			mouthView.setImageDrawable(d);
		}

		void loadEyes()
		{
			eyesArray = resources.obtainTypedArray(R.array.augen);
			eyesCount = eyesArray.length();
			Drawable d = eyesArray.getDrawable(eyesIndex);
			eyesArray.recycle();
			eyesView.setImageDrawable(d);
		}

		void loadHair()
		{
			hairArray = resources.obtainTypedArray(R.array.haare);
			hairCount = hairArray.length();
			Drawable d = hairArray.getDrawable(hairIndex);
			hairArray.recycle();
			hairView.setImageDrawable(d);
			// Maps hue onto six 256-wide colour intervals plus a final ramp. Within each interval
			// one channel slides linearly while the others stay at 0 or 255. A hue above 3071
			// matches no branch and leaves r, g and b at 0.
			float R = 0, G = 0, B = 0, factor = 255, r = 0, g = 0, b = 0;
			if (hue <= 255)
			{
				//Interval Start
				R = 255;
				G = 0;
				B = hue;
				//Interval End
				r = R / factor;
				g = G / factor;
				b = B / factor;
			}
			else if (256 <= hue && hue <= 511)
			{
				//Interval Start
				R = 511 - hue;
				G = 0;
				B = 255;
				//Interval End
				r = R / factor;
				g = G / factor;
				b = B / factor;
			}
			else if (512 <= hue && hue <= 767)
			{
				//Interval Start
				R = 0;
				// Example: hue 600 gives G = 88 and B = 255, so r = 0, g ≈ 0.345 and b = 1.
				G = hue - 512;
				B = 255;
				//Interval End
				r = R / factor;
				g = G / factor;
				b = B / factor;
			}
			else if (768 <= hue && hue <= 1023)
			{
				//Interval Start
				R = 0;
				G = 255;
				B = 1023 - hue;
				//Interval End
				r = R / factor;
				g = G / factor;
				b = B / factor;
			}
			else if (1024 <= hue && hue <= 1279)
			{
				//Interval Start
				R = hue - 1024;
				G = 255;
				B = 0;
				//Interval End
				r = R / factor;
				g = G / factor;
				b = B / factor;
			}
			else if (1280 <= hue && hue <= 1535)
			{
				//Interval Start
				R = 255;
				G = 1535 - hue;
				B = 0;
				//Interval End
				r = R / factor;
				g = G / factor;
				b = B / factor;
			}
			else if (1536 <= hue && hue <= 3071)
			{
				//Interval Start
				R = (hue - 1486) / 6;
				G = (hue - 1486) / 6 - 20;
				B = (hue - 1486) / 6 - 50;
				//Interval End
				r = R / factor;
				g = G / factor;
				b = B / factor;
			}
			// A 4x5 ColorMatrix that multiplies the red, green and blue channels of the hair
			// drawable by r, g and b and keeps alpha, so white hair pixels take exactly the chosen
			// colour.
			float colorTransform[] = {r, 0, 0, 0, 0, 0, g, 0, 0, 0, 0, 0, b, 0, 0, 0, 0, 0, 1, 0};
			ColorMatrix colorMatrix = new ColorMatrix();
			colorMatrix.set(colorTransform);
			ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
			hairView.setColorFilter(colorFilter);
		}
	}
