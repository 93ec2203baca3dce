/*
 * Opens the SwipeHelp screen from the GameLoader's context, then closes the dialog that hosted the
 * button.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class HelpOpenListener implements View.OnClickListener
{
	final GameLoader	outer;
	final Dialog		dialog;

	HelpOpenListener(GameLoader theOuter, Dialog theDialog)
	{
		outer = theOuter;
		dialog = theDialog;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(outer.context,
			SwipeHelp.class);
		outer.context.startActivity(intent);
		if (dialog.isShowing())
			dialog.dismiss();
	}
}
