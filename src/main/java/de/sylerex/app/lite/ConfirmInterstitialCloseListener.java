/*
 * Ad listener that sends the multiplayer activity back to its preview screen once the interstitial
 * ad is closed.
 */
package de.sylerex.app.lite;

import com.google.android.gms.ads.AdListener;

class ConfirmInterstitialCloseListener extends AdListener
{
	final ConfirmDialogClickListener	outer;

	ConfirmInterstitialCloseListener(ConfirmDialogClickListener theOuter)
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
