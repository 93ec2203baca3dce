/*
 * Closes the ConnectionErrorDialog it belongs to when its button is tapped, if that dialog is
 * still showing.
 */
package de.sylerex.app.lite;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener
{
	final ConnectionErrorDialog dialog;

	DismissOnClickListener(ConnectionErrorDialog theDialog)
	{
		dialog = theDialog;
	}

	@Override
	public void onClick(View v)
	{
		if (dialog.isShowing())
			dialog.dismiss();
	}
}
