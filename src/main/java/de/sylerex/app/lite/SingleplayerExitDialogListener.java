/*
 * Closes the exit dialog it was built with when clicked, skipping the call if the dialog is no
 * longer showing.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;

class SingleplayerExitDialogListener implements View.OnClickListener
{
	final GameActivitySingleplayer	activity;
	final Dialog					dialog;

	SingleplayerExitDialogListener(GameActivitySingleplayer theActivity, Dialog theDialog)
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
