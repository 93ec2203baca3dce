package de.sylerex.app.lite;

import android.content.Intent;

/**
 * Moves on from the loading screen: to the main menu when an account is stored, else to the intro.
 */
class LoadingRunnable implements Runnable {
    final Loadingscreen activity;

    LoadingRunnable(Loadingscreen activity) { this.activity = activity; }

    @Override
    public void run() {
        Intent intent = (activity.playerName != null && activity.password != null)
                ? new Intent(activity, MainActivity.class)
                : new Intent(activity, Intro.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
