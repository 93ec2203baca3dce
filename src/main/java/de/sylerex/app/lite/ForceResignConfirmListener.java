/*
 * Carries out a forced resignation after confirmation. It removes the row's entry from the item
 * list cached in MainActivity, refreshes the list and its height, runs PokeFriendTask for the
 * player, shows a toast and closes the dialog.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

	class ForceResignConfirmListener implements View.OnClickListener
	{
		final ForceResignClickListener parent;
		final Dialog dialog;


		ForceResignConfirmListener(ForceResignClickListener parent, Dialog picOptionsDialog)
		{
			this.parent = parent;
			this.dialog = picOptionsDialog;
		}

		@Override
		public void onClick(View v)
		{
			NamedItemList avatarList = (NamedItemList) MainActivity.avatarCache.get(1);
			// Removal comes before notifyDataSetChanged so the list redraws without the row. The
			// height is recomputed afterward so it counts one row fewer.
			avatarList.items.remove(parent.position);
			parent.adapter.notifyDataSetChanged();
			// The group passed in from getView must be a ListView for this cast to succeed.
			GameListAdapter.setListViewHeight((ListView) parent.group);
			new PokeFriendTask(parent.adapter.getContext(), parent.playerName).execute();
			// Print toast
			final String text =
					"Du hast einen Sieg gegen " + parent.playerName + " erzwungen";
			final Context context = parent.adapter.getContext();
			Toast.makeText(context, text, Toast.LENGTH_LONG).show();
			if (dialog.isShowing())
			{
				dialog.dismiss();
			}
		}
	}
