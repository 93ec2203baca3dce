/*
 * Starts the Login activity from the Intro screen on click, with no extras or flags.
 */
package de.sylerex.app.lite;

import android.content.Intent;
import android.view.View;

class IntroLoginClickListener implements View.OnClickListener {
    final Intro activity;
    IntroLoginClickListener(Intro activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, Login.class);
        activity.startActivity(intent);
    }
}
