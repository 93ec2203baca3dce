/*
 * Opens MangelActivity from the single-player game, passing the static
 * GameActivitySingleplayer.difficulty under the extra key frageId.
 */
package de.sylerex.app.lite;

import android.content.Intent;
import android.view.View;

class OpenSingleplayerMangelListener implements View.OnClickListener
{
	final GameActivitySingleplayer	activity;

	OpenSingleplayerMangelListener(GameActivitySingleplayer theActivity)
	{
		activity = theActivity;
	}

	@Override
	public void onClick(View arg0)
	{
		Intent intent = new Intent(activity.getApplicationContext(), MangelActivity.class);
		intent.putExtra("frageId", GameActivitySingleplayer.difficulty);
		activity.startActivity(intent);
	}
}
