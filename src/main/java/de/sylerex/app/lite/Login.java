package de.sylerex.app.lite;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

/**
 * Diese Klasse stellt dem Nutzer eine Interface zum Einloggen in sein
 * Benutzerprofil im Intro bereit. Dabei besteht das das Interface aus zwei
 * Textfeldern, in die Nutzername und Passwort eingetragen werden.
 */
public class Login extends Activity {

    EditText name;
    EditText password;
    String pass;
    Exception e = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        /*
         * Layout-Anpassungen
		 */
        SpecialText header = (SpecialText) findViewById(R.id.header);

        header.keepAspectRatio = true;

        name = (EditText) findViewById(R.id.name);

        Typeface font = TypefaceLoader.loadTypeface(this, "maiandra");
        name.setTypeface(font);

        password = (EditText) findViewById(R.id.pass);
        password.setTypeface(TypefaceLoader.loadTypeface(this, "maiandra"));

        Button login = (Button) findViewById(R.id.login);
        login.setOnClickListener(new LoginClickListener(this));

    }
}
