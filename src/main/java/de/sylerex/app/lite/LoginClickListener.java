/*
 * Hashes the trimmed password with SHA-1, stores it Base64-encoded in the Login activity's pass
 * field, and starts LoginTask with the trimmed name and that value.
 */
package de.sylerex.app.lite;

import android.util.Base64;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hasht das Passwort wie bei der Registrierung und meldet den Spieler an.
 */
class LoginClickListener implements View.OnClickListener {
    final Login activity;

    LoginClickListener(Login activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            try {
                // The password is trimmed before hashing, so leading or trailing spaces never
                // count.
                byte[] bytes = activity.password.getText().toString().trim().getBytes("iso-8859-1");
                md.update(bytes, 0, bytes.length);
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
            // Base64.DEFAULT ends the text with a line break, which the trim in the LoginTask call
            // removes.
            activity.pass = Base64.encodeToString(md.digest(), Base64.DEFAULT);
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
        new LoginTask(activity.name.getText().toString().trim(), activity.pass.trim(), activity)
                .execute(new String[0]);
    }
}
