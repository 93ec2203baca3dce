/*
 * On click, starts RegistrationActivity from the Intro activity, passing no extras and no intent
 * flags.
 */
package de.sylerex.app.lite;

import android.content.Intent;
import android.view.View;

class IntroRegisterClickListener implements View.OnClickListener {
    final Intro activity;
    IntroRegisterClickListener(Intro activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, RegistrationActivity.class);
        activity.startActivity(intent);
    }
}
