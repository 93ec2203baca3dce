/*
 * Closes the dialog passed in at construction when clicked, if it is still showing.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;

class ChallengeListDismissListener implements View.OnClickListener
{
	final GameLoader	outer;
	final Dialog		dialog;

	ChallengeListDismissListener(GameLoader theOuter, Dialog theDialog)
	{
		outer = theOuter;
		dialog = theDialog;
	}
	
	@Override
	public void onClick(View v)
	{
		if (dialog.isShowing())
			dialog.dismiss();
	}
}
