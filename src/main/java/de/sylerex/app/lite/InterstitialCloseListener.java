/*
 * Returns the multiplayer activity to its preview screen once the interstitial ad opened by
 * InterstitialClickListener is closed.
 */
package de.sylerex.app.lite;

import com.google.android.gms.ads.AdListener;

class InterstitialCloseListener extends AdListener
{
	final InterstitialClickListener	outer;

	InterstitialCloseListener(InterstitialClickListener theOuter)
	{
		outer = theOuter;
	}

	@Override
	public void onAdClosed()
	{
		super.onAdClosed();
		outer.activity.returnToPreview();
	}
}
