/*
 * Opens a confirmation dialog for removing a friend. The friend's name arrives in the tapped
 * button's tag and is copied onto the confirm button. ConfirmDeleteFriendListener reads the name
 * there and uses this object's adapter, position and parent. CancelDeleteFriendListener only
 * closes the dialog.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

class FriendDeleteClickListener implements View.OnClickListener
{
	final FriendListAdapter	adapter;
	/**
	 * Row index captured when the row was bound; ConfirmDeleteFriendListener removes the friend at
	 * this index.
	 */
	final int				position;
	final ViewGroup			parent;

	FriendDeleteClickListener(FriendListAdapter theAdapter, int thePosition, ViewGroup theParent)
	{
		adapter = theAdapter;
		position = thePosition;
		parent = theParent;
	}

	@Override
	public void onClick(final View v)
	{
		final Dialog dialog = new Dialog(adapter.getContext());
		// Must come before setContentView, or the window feature request throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.dialog_2_buttons);

		final SpecialText dialogTitle = (SpecialText) dialog.findViewById(R.id.title);
		final SpecialText dialogText = (SpecialText) dialog.findViewById(R.id.text);

		dialogTitle.setText("Achtung");
		dialogText.setText(v.getTag() + " wirklich aus Freundesliste löschen?");

		MenuButton deleteFriendButton = (MenuButton) dialog.findViewById(R.id.positivButton);
		deleteFriendButton.setText("Löschen");
		// The confirm button is a different view from the one tapped, so it needs its own copy of
		// the name.
		deleteFriendButton.setTag(v.getTag());
		deleteFriendButton.setOnClickListener(new ConfirmDeleteFriendListener(this, dialog));

		MenuButton cancelButton = (MenuButton) dialog.findViewById(R.id.negativButton);
		cancelButton.setText("Abbrechen");
		cancelButton.setOnClickListener(new CancelDeleteFriendListener(this, dialog));

		dialog.show();
	}
}
