/*
 * Submits the current answer in the multiplayer activity when the attached view is clicked.
 */
package de.sylerex.app.lite;

import android.view.View;

class MultiplayerCloseListener implements View.OnClickListener
{
	final GameActivityMultiplayer	activity;

	MultiplayerCloseListener(GameActivityMultiplayer theActivity)
	{
		activity = theActivity;
	}

	@Override
	public void onClick(View view)
	{
		activity.submitAnswer();
	}
}
