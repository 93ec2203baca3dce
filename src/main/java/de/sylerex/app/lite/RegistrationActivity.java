/*
 * Shows the registration form: it binds the name field and two password fields, sets the maiandra
 * font on each, and hands the register button to a RegistrationClickListener built with this
 * activity. The fields are package-visible, so code in this package holding the activity can reach
 * them.
 */
package de.sylerex.app.lite;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

public class RegistrationActivity extends Activity {

    String message;
    EditText nameField;
    EditText passwordField;
    EditText passwordRepeatField;
    Exception lastError = null;
    Boolean success = true;

    /**
     * Skips a leading UTF-8 byte order mark, then returns true only if every remaining byte is
     * below 0x80. The first byte with the high bit set ends the method with false. Empty input
     * returns true.
     */
    static boolean isValidUtf8(byte[] data) {
        int i = 0;
        int n = data.length;

        // Skip a UTF-8 byte order mark (EF BB BF)
        if (n >= 3 && (data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB && (data[2] & 0xFF) == 0xBF)
            i = 3;

        for (; i < n; i++) {
            int c = data[i] & 0xFF;
            if ((c & 0x80) != 0) {  // non-ASCII byte
                if ((c & 0xE0) == 0xC0 || (c & 0xF0) == 0xE0 || (c & 0xF8) == 0xF0) {
                    do {
                        if (i + 1 >= data.length)
                            break;
                        i++;
                    } while ((data[i] & 0xC0) == 0x80);
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        nameField = (EditText)findViewById(R.id.name);
        passwordField = (EditText)findViewById(R.id.Passwort);
        passwordRepeatField = (EditText)findViewById(R.id.Passwort2);
        nameField.setTypeface(TypefaceLoader.loadTypeface(this, "maiandra"));
        passwordField.setTypeface(TypefaceLoader.loadTypeface(this, "maiandra"));
        passwordRepeatField.setTypeface(TypefaceLoader.loadTypeface(this, "maiandra"));

        Button registerButton = (Button) findViewById(R.id.register);
        // The listener gets this activity, through which it can reach the three package-visible
        // input fields.
        registerButton.setOnClickListener(new RegistrationClickListener(this));
    }
}
