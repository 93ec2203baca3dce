/*
 * Closes the given dialog on click if it is still showing. The single-player activity is kept only
 * as a reference.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;

class SingleplayerDismissListener implements View.OnClickListener
{
	final GameActivitySingleplayer	activity;
	final Dialog					dialog;

	SingleplayerDismissListener(GameActivitySingleplayer theActivity, Dialog theDialog)
	{
		activity = theActivity;
		dialog = theDialog;
	}
	
	@Override
	public void onClick(View v)
	{
		if (dialog.isShowing())
			dialog.dismiss();
	}
}
