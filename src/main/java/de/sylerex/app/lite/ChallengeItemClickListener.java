/*
 * Reacts to a tap on a row of the challenge list. If the tapped ChallengeItem has myTurn set, it
 * builds a two-button dialog that names the opponent and their ranking, and attaches
 * AcceptChallengeListener and DeclineChallengeListener; both read the row position from their
 * button's tag. Otherwise it opens PreviewActivity directly for that position. The stored data,
 * adapter and list view are what DeclineChallengeListener uses to remove the row and resize the
 * list.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

class ChallengeItemClickListener implements AdapterView.OnItemClickListener
{
	final GameLoader			owner;
	final NamedItemList			data;
	final GameListAdapter		adapter;
	final ListView				listView;

	ChallengeItemClickListener(GameLoader theOwner, NamedItemList theData, GameListAdapter theAdapter, ListView theListView)
	{
		owner = theOwner;
		adapter = theAdapter;
		data = theData;
		listView = theListView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// position indexes data.items directly, so the adapter's rows must stay in the same order
		// as this list.
		if (((ChallengeItem) data.items.get(position)).myTurn)
		{
			final Dialog dialog = new Dialog(owner.context);
			// The no-title feature must be requested before setContentView, or Android throws at
			// runtime.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			dialog.setContentView(R.layout.dialog_2_buttons);

			final SpecialText dialogTitle = (SpecialText) dialog.findViewById(R.id.title);
			final SpecialText dialogText = (SpecialText) dialog.findViewById(R.id.text);

			dialogTitle.setText("Neues Spiel");
			dialogText.setText("Möchtest du diese Partie gegen "
				+ ((ChallengeItem) data.items.get(position)).opponentName + " ("
				+ ((ChallengeItem) data.items.get(position)).opponentRanking + ") annehmen?");

			MenuButton acceptGameButton = (MenuButton) dialog.findViewById(R.id.positivButton);
			acceptGameButton.setText("Annehmen");
			// Both buttons carry the row position in their tag, so the two listeners know which
			// item to act on.
			acceptGameButton.setTag(position);
			acceptGameButton.setOnClickListener(new AcceptChallengeListener(this, dialog));

			MenuButton declineGame = (MenuButton) dialog.findViewById(R.id.negativButton);
			declineGame.setText("Ablehnen");
			declineGame.setTag(position);
			declineGame.setOnClickListener(new DeclineChallengeListener(this, dialog));

			dialog.show();
		}
		else
		{
			// Uses the same extras as the accept path: the row position and group 0.
			Intent intent = new Intent(owner.context, PreviewActivity.class);
			intent.putExtra("position", position);
			intent.putExtra("group", 0);
			owner.context.startActivity(intent);
		}

	}
}
