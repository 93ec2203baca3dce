/*
 * On click, shows a loaded interstitial ad to users without a plus account when the activity's
 * randomValue is below 0.4, and returns to the preview once the ad closes. In every other case it
 * returns to the preview immediately.
 */
package de.sylerex.app.lite;

import android.view.View;

class InterstitialClickListener implements View.OnClickListener
{
	final GameActivityMultiplayer	activity;

	InterstitialClickListener(GameActivityMultiplayer theActivity)
	{
		activity = theActivity;
	}

	@Override
	public void onClick(View view)
	{
		// Example: randomValue 0.25 with a loaded ad shows the ad; 0.6, or any value with no ad
		// loaded, goes straight back.
		if ((MainActivity.plusAccount == false && activity.randomValue < 0.4
				&& activity.interstitialAd.isLoaded() == true))
		{
			activity.interstitialAd.show();

			activity.interstitialAd.setAdListener(new InterstitialCloseListener(this));
		}
		else
		{
			activity.returnToPreview();
		}
	}
}
