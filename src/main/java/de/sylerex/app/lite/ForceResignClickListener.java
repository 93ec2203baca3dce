/*
 * Handles the action button on a row whose poke has expired. It builds and shows a title-less
 * two-button dialog that asks whether to force the named player's resignation. The confirm button
 * gets a ForceResignConfirmListener and the cancel button a DismissDialogListener. Both receive
 * this listener, and the confirm path reads the adapter, row position, player name and list
 * through it.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

	class ForceResignClickListener implements View.OnClickListener
	{
		final GameListAdapter adapter;
		final String playerName;
		/**
		 * This is the adapter index captured when the row was bound; the confirm path removes the
		 * item at this index.
		 */
		final int position;
		final ViewGroup group;

		ForceResignClickListener(GameListAdapter adapter, String playerName, int position,
				ViewGroup group)
		{
			this.adapter = adapter;
			this.playerName = playerName;
			this.position = position;
			this.group = group;
		}

		@Override
		public void onClick(View v)
		{
			//Show ForceResign Dialog
			final Dialog picOptionsDialog = new Dialog(adapter.getContext());
			// requestWindowFeature has to run before setContentView, or Android throws.
			picOptionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			picOptionsDialog.setContentView(R.layout.dialog_2_buttons);
			final SpecialText title = (SpecialText) picOptionsDialog.findViewById(R.id.title);
			final SpecialText text = (SpecialText) picOptionsDialog.findViewById(R.id.text);
			title.setText("Achtung!");
			text.setText("Möchtest du die Aufgabe von " + playerName + " erzwingen?");
			final MenuButton confirmButton = (MenuButton) picOptionsDialog.findViewById(R.id.positivButton);
			confirmButton.setText("Erzwingen");
			confirmButton.setOnClickListener(
					new ForceResignConfirmListener(this, picOptionsDialog));
			final MenuButton cancelButton = (MenuButton) picOptionsDialog.findViewById(R.id.negativButton);
			cancelButton.setText("Abbrechen");
			cancelButton.setOnClickListener(new DismissDialogListener(this, picOptionsDialog));
			picOptionsDialog.show();
		}
	}
