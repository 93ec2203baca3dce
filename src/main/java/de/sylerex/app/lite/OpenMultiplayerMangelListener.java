/*
 * Opens MangelActivity from the multiplayer game, passing the static
 * GameActivityMultiplayer.reserved under the extra key frageId.
 */
package de.sylerex.app.lite;

import android.content.Intent;
import android.view.View;

class OpenMultiplayerMangelListener implements View.OnClickListener
{
	final GameActivityMultiplayer	activity;

	OpenMultiplayerMangelListener(GameActivityMultiplayer theActivity)
	{
		activity = theActivity;
	}

	@Override
	public void onClick(View arg0)
	{
		// The application context only builds the intent; starting through the activity avoids
		// needing a new-task flag.
		Intent intent = new Intent(activity.getApplicationContext(),
										MangelActivity.class);
		intent.putExtra("frageId", GameActivityMultiplayer.reserved);
		activity.startActivity(intent);
	}
}
