/*
 * Options screen: it reads sound, notification, vibration and theme settings from the "Login
 * Credentials" preferences into fields, opens one editor on them, starts a license check whose
 * result goes to BillingSetupListener, and hands this activity to the listeners of its avatar,
 * settings, send-question, password, invite and theme buttons. Back, and a missing shared profile,
 * both return to MainActivity with CLEAR_TOP and close this screen.
 */
package de.sylerex.app.lite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import de.sylerex.app.billing.LicenseChecker;

public class OptionsActivity extends Activity {

	boolean soundEnabled;
	boolean notificationsEnabled;
	boolean vibrationEnabled;
	int themeIndex;
	SharedPreferences.Editor prefsEditor;
	SharedPreferences loginPrefs;
	CheckBox soundCheckBox;
	CheckBox notificationCheckBox;
	CheckBox vibrationCheckBox;
	RadioButton lightThemeButton;
	RadioButton darkThemeButton;

	SpecialText headerText;
	MenuButton primaryButton;
	MenuButton secondaryButton;
	MenuButton tertiaryButton;
	MenuButton quaternaryButton;
	LinearLayout backgroundLayout;

	LicenseChecker licenseChecker;


	/**
	 * Instead of just finishing, reopens MainActivity; CLEAR_TOP finishes activities above an
	 * existing instance so the menu comes back to the top.
	 */
	@Override
	public void onBackPressed() {
		Intent i = new Intent(this, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_options);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		loginPrefs = getSharedPreferences("Login Credentials", MODE_PRIVATE);
		// One editor kept in a field for the whole screen; nothing is written until commit or
		// apply is called on it.
		prefsEditor = loginPrefs.edit();

		licenseChecker = new LicenseChecker(this, "YOUR_BASE64_PUBLIC_KEY");
		licenseChecker.checkLicense(new BillingSetupListener(this));

		MenuButton avatarButton;
		MenuButton editSettingsButton;
		MenuButton sendQuestionButton;
		MenuButton passwordButton;
		MenuButton inviteButton;
		MenuButton themeButton;

		backgroundLayout = (LinearLayout) findViewById(R.id.background);
		headerText = (SpecialText) findViewById(R.id.header);
        headerText.keepAspectRatio = true;


		ThemeUtils.applyTheme(this, headerText, backgroundLayout);

		avatarButton = (MenuButton) findViewById(R.id.avatar);
		avatarButton.setOnClickListener(new AvatarClickListener(this));

		editSettingsButton = (MenuButton) findViewById(R.id.einstellungen);
		// Defaults for an empty store: sound, notifications and vibration on, theme index 0.
		soundEnabled = loginPrefs.getBoolean("Sound", true);
		notificationsEnabled = loginPrefs.getBoolean("Notification", true);
		vibrationEnabled = loginPrefs.getBoolean("Vibration", true);
		themeIndex = loginPrefs.getInt("Theme", 0);
		editSettingsButton.setOnClickListener(new OpenOptionsDialogListener(this));

		sendQuestionButton = (MenuButton) findViewById(R.id.frageEinschicken);
		sendQuestionButton.setOnClickListener(new SendQuestionClickListener(this));

		passwordButton = (MenuButton) findViewById(R.id.passwort);
		passwordButton.setOnClickListener(new ChangePasswordClickListener(this));

		inviteButton = (MenuButton) findViewById(R.id.invite);
		inviteButton.setOnClickListener(new InviteListener(this));

		themeButton = (MenuButton) findViewById(R.id.theme);
		themeButton.setOnClickListener(new OpenThemeDialogListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Same guard as the fault screen: if the shared profile is null, return to MainActivity
		// and close.
		if (MainActivity.playerProfile == null) {
			Intent i = new Intent(this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		}
	}
}
