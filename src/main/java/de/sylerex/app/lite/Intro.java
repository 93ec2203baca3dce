package de.sylerex.app.lite;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.Button;

/**
 * Diese Klasse stellt dem Nutzer ein Interface zur Benutzerregistrierung und
 * -anmeldung bereit. Vom Interface wird der Screen mit zwei Buttons belegt, wobei einer fuer die
 * Registrierung und einer fuer die Anmeldung da ist.
 */
public class Intro extends Activity {

    /*
     * Diese Methode wird beim Erstellen der Activity aufgerufen. Das Layout
     * wird gesetzt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);


        Button loginButton = (Button) findViewById(R.id.login);
        Button registerButton = (Button) findViewById(R.id.register);


        registerButton.setOnClickListener(new IntroRegisterClickListener(this));
        loginButton.setOnClickListener(new IntroLoginClickListener(this));
    }
}
