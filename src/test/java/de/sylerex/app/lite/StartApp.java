/*
 * Walks the app from the intro through registering "neuling" to the main menu, then launches the
 * main menu again with the account stored. For each screen it prints the class name and the texts
 * it shows, and it asserts nothing.
 */
package de.sylerex.app.lite;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command: runs the app from its launcher against the stand-in and prints each screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppDriver {

    private void show(Activity activity) {
        // Each screen becomes one output line: its class name, then the texts from its whole
        // window joined by " | ".
        System.out.println("== " + activity.getClass().getSimpleName() + ": "
                + String.join(" | ", texts(activity.getWindow().getDecorView())));
    }

    @Test
    public void run() {
        show(launch(Intro.class));
        click(R.id.register);
        show(follow(RegistrationActivity.class));
        type(R.id.name, "neuling");
        type(R.id.Passwort, "geheim");
        type(R.id.Passwort2, "geheim");
        click(R.id.register);
        show(follow(MainActivity.class));
        System.out.println("-- second start, account stored");
        // The registration above stored the account, so this second start goes straight to the
        // main menu.
        show(launch(MainActivity.class));
    }
}
