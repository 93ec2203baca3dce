/*
 * Carries out a confirmed friend deletion. It starts DeleteFriendTask for the name in the button's
 * tag, removes the entry at the stored position from the local friend list, refreshes the adapter
 * and recomputes the list height. It then shows a toast and closes the dialog.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

class ConfirmDeleteFriendListener implements View.OnClickListener
{
	final FriendDeleteClickListener	outer;
	final Dialog					dialog;

	ConfirmDeleteFriendListener(FriendDeleteClickListener theOuter, Dialog theDialog)
	{
		outer = theOuter;
		dialog = theDialog;
	}

	@Override
	public void onClick(View v)
	{
		new DeleteFriendTask((String) v.getTag(), outer.adapter.getContext()).execute(new String[0]);
		// The local list changes at once, before the server request finishes; the task can only
		// report a connection error afterwards.
		MainActivity.playerProfile.friends.remove(outer.position);
		outer.adapter.notifyDataSetChanged();
		FriendListAdapter.setListViewHeight((ListView) outer.parent);
		Toast.makeText(outer.adapter.getContext(), "Du hast " + v.getTag() + " als Freund gelöscht",
			Toast.LENGTH_LONG).show();
		if (dialog.isShowing())
			dialog.dismiss();
	}
}
