/*
 * Releases the MediaPlayer whose playback just completed, freeing its resources; the player cannot
 * be reused after this.
 */
package de.sylerex.app.lite;

import android.media.MediaPlayer;

class ThirdPlayerReleaseListener implements MediaPlayer.OnCompletionListener
{
	final GameActivitySingleplayer	activity;

	ThirdPlayerReleaseListener(GameActivitySingleplayer theActivity)
	{
		activity = theActivity;
	}
	
	@Override
	public void onCompletion(MediaPlayer player)
	{
		player.release();
	}
}
