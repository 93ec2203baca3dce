/*
 * Declines a challenge. It closes the dialog, asks the server to delete the game of the tagged
 * row, then removes that row locally and recomputes the list height.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;

class DeclineChallengeListener implements View.OnClickListener
{
	final ChallengeItemClickListener	outer;
	final Dialog						dialog;

	DeclineChallengeListener(ChallengeItemClickListener theOuter, Dialog theDialog)
	{
		outer = theOuter;
		dialog = theDialog;
	}
	
	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		// The game id has to be read before the item is removed below, because removal shifts
		// later rows down.
		new DeleteGameTask(outer.owner.context, ((ChallengeItem) outer.data.items.get((int) v.getTag())).gameId).execute(new String[0]);
		// The cast to int selects List.remove(int index) rather than remove(Object).
		outer.data.items.remove((int) v.getTag());
		outer.adapter.notifyDataSetChanged();
		GameLoader.measureListHeight(outer.listView);
	}
}
