/*
 * Forwards clicks on answer views to the single-player activity's onAnswerClick, passing the
 * tapped view.
 */
package de.sylerex.app.lite;

import android.view.View;

class SingleplayerClickListener implements View.OnClickListener
{
	final GameActivitySingleplayer	activity;

	SingleplayerClickListener(GameActivitySingleplayer theActivity)
	{
		activity = theActivity;
	}

	@Override
	public void onClick(View v)
	{
		activity.onAnswerClick(v);
	}
}
