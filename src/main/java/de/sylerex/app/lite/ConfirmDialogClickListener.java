/*
 * Closes the confirm dialog and clicks the activity's ok button. It then shows a loaded
 * interstitial ad when there is no plus account and randomValue is below 0.4, or else returns to
 * the preview straight away.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;

class ConfirmDialogClickListener implements View.OnClickListener
{
	final GameActivityMultiplayer	activity;
	final Dialog					dialog;

	ConfirmDialogClickListener(GameActivityMultiplayer theActivity, Dialog theDialog)
	{
		activity = theActivity;
		dialog = theDialog;
	}

	@Override
	public void onClick(View view)
	{
		if (dialog.isShowing())
			dialog.dismiss();

		activity.okButton.performClick();

		if ((MainActivity.plusAccount == false && activity.randomValue < 0.4
				&& activity.interstitialAd.isLoaded() == true))
		{
			activity.interstitialAd.show();
			// The listener is set right after show(); its close callback is what returns the user
			// to the preview.
			activity.interstitialAd.setAdListener(new ConfirmInterstitialCloseListener(this));
		}
		else
		{
			activity.returnToPreview();
		}
	}
}
