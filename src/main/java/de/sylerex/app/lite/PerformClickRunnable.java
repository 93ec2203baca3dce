/*
 * Simulates a tap on the multiplayer activity's ok button each time it is run.
 */
package de.sylerex.app.lite;

class PerformClickRunnable implements Runnable
{
	final GameActivityMultiplayer	activity;

	PerformClickRunnable(GameActivityMultiplayer theActivity)
	{
		activity = theActivity;
	}

	@Override
	public void run()
	{
		activity.okButton.performClick();
	}
}
