/*
 * Closes the given dialog on click if it is still showing. The activity reference is stored
 * alongside it but is not needed for dismissal.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;

class MultiplayerDismissDialogListener implements View.OnClickListener
{
	final GameActivityMultiplayer	activity;
	final Dialog					dialog;

	MultiplayerDismissDialogListener(GameActivityMultiplayer theActivity, Dialog theDialog)
	{
		activity = theActivity;
		dialog = theDialog;
	}
	
	@Override
	public void onClick(View view)
	{
		if (dialog.isShowing())
			dialog.dismiss();
	}
}
