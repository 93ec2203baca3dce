/*
 * Pokes the row's opponent by running PokeFriendTask, hides the button and shows a toast naming
 * the opponent.
 */
package de.sylerex.app.lite;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

	class PokeClickListener implements View.OnClickListener
	{
		final GameListAdapter adapter;
		final String opponentName;

		PokeClickListener(GameListAdapter adapter, String opponentName)
		{
			this.adapter = adapter;
			this.opponentName = opponentName;
		}

		@Override
		public void onClick(View v)
		{
			new PokeFriendTask(adapter.getContext(), opponentName).execute();
			// INVISIBLE keeps the button's space, so the row layout does not shift.
			v.setVisibility(View.INVISIBLE);
			// Print toast
			final String text = "Du hast " + opponentName + " zum Spielen aufgefordert";
			final Context context = adapter.getContext();
			Toast.makeText(context, text, Toast.LENGTH_LONG).show();
		}
	}
