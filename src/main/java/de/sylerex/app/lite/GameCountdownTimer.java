/*
 * Drives the multiplayer question timer. Each tick writes the remaining seconds to the timer view
 * and redraws it, and during the last five seconds it starts the tick sound if sound is enabled.
 * When time runs out it shows zero and submits the answer.
 */
package de.sylerex.app.lite;

import android.os.CountDownTimer;

class GameCountdownTimer extends CountDownTimer
{
	final GameActivityMultiplayer activity;

	GameCountdownTimer(GameActivityMultiplayer theActivity, long millisInFuture, long countDownInterval) 
	{
		super(millisInFuture, countDownInterval);
		activity = theActivity;
	}
	
	@Override
	public void onFinish() 
	{
		activity.timerView.setSeconds(0);
		activity.timerView.invalidate();
		
		activity.submitAnswer();
	}

	@Override
	public void onTick(long millisUntilFinished) 
	{
		// The isPlaying check keeps the sound from restarting on every tick while it is still
		// playing.
		if (millisUntilFinished <= 5000)
		{
			if (activity.tickSound.isPlaying() == false && MainActivity.soundEnabled)
			{
				activity.tickSound.start();
			}
		}
		// Example: 4500 ms remaining is shown as 4.5 seconds.
		activity.timerView.setSeconds(millisUntilFinished / 1000.0F);
		activity.timerView.invalidate();
	}
	
}
