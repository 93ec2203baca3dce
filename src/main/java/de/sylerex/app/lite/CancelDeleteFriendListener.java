/*
 * Closes the friend-deletion confirmation dialog without deleting anything. The isShowing check
 * makes a repeated tap harmless.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;

class CancelDeleteFriendListener implements View.OnClickListener
{
	final FriendDeleteClickListener	outer;
	final Dialog					dialog;

	CancelDeleteFriendListener(FriendDeleteClickListener theOuter, Dialog theDialog)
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
