package de.sylerex.app.lite;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;

/**
 * Diese Klasse zeigt den Ladescreen an. Sie liest die gespeicherten Zugangsdaten,
 * zaehlt die Starts der App und wechselt nach einer kurzen Verzoegerung weiter.
 */
public class Loadingscreen extends Activity {

    String playerName;
    String password;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.loadingscreen);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        SharedPreferences prefs = getSharedPreferences(
                "Login Credentials", 0);

        playerName = prefs.getString("Spielername", null);
        password = prefs.getString("Password", null);

        int i = prefs.getInt("timesStarted", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("timesStarted", ++i);
        editor.apply();

        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
        } else {
            new Handler().postDelayed(new LoadingRunnable(this), 500);

        }
    }
}
