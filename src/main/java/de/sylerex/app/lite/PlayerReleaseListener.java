/*
 * Frees a MediaPlayer's resources as soon as its playback completes; that player cannot be started
 * again afterwards.
 */
package de.sylerex.app.lite;

import android.media.MediaPlayer;

class PlayerReleaseListener implements MediaPlayer.OnCompletionListener
{
	final GameActivitySingleplayer	activity;

	PlayerReleaseListener(GameActivitySingleplayer theActivity)
	{
		activity = theActivity;
	}
	
	@Override
	public void onCompletion(MediaPlayer player)
	{
		player.release();
	}
}
