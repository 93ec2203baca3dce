/*
 * Releases the MediaPlayer it is attached to once playback completes, after which that player must
 * not be used again.
 */
package de.sylerex.app.lite;

import android.media.MediaPlayer;

class SecondPlayerReleaseListener implements MediaPlayer.OnCompletionListener
{
	final GameActivitySingleplayer	activity;

	SecondPlayerReleaseListener(GameActivitySingleplayer theActivity)
	{
		activity = theActivity;
	}
	
	@Override
	public void onCompletion(MediaPlayer player)
	{
		player.release();
	}
}
