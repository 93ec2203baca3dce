package de.sylerex.app.lite;

import android.content.Intent;
import android.view.View;

/**
 * Error dialog button: back to the main screen.
 */
class MainMenuClickListener implements View.OnClickListener {
    final LoadRoundTask task;
    MainMenuClickListener(LoadRoundTask task) { this.task = task; }
    @Override
    public void onClick(View v) {
        /* return to the main activity */
        Intent i = new Intent(task.activity,MainActivity.class);
        /* clear the back stack */
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        /* starts the main activity */
        task.activity.startActivity(i);
    }
}
