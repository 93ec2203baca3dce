/*
 * Ends the single-player game activity when the attached view is clicked.
 */
package de.sylerex.app.lite;

import android.view.View;

class FinishClickListener implements View.OnClickListener
{
	final GameActivitySingleplayer	activity;

	FinishClickListener(GameActivitySingleplayer theActivity)
	{
		activity = theActivity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
