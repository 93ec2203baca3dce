/*
 * Sends a friend request to the row's opponent by running AddFriendTask, then hides the tapped
 * button.
 */
package de.sylerex.app.lite;

import android.view.View;

	class ChallengeClickListener implements View.OnClickListener
	{
		final GameListAdapter adapter;
		final String opponentName;

		ChallengeClickListener(GameListAdapter adapter, String opponentName)
		{
			this.adapter = adapter;
			this.opponentName = opponentName;
		}

		@Override
		public void onClick(View v)
		{
			new AddFriendTask(adapter.getContext(), opponentName).execute();
			// GONE removes the button from the row so the request cannot be sent twice.
			v.setVisibility(View.GONE);
		}
	}
