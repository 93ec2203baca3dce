/*
 * Main menu of the quiz app: it loads the player's stored profile and settings from the "Login
 * Credentials" preferences, builds the avatar, menu buttons and three game lists, and wires click
 * listeners. Each resume rereads the account flags, updates ads, the login streak and the avatar,
 * starts a GameLoader and cancels notifications 1 and 2; pull-to-refresh repeats the load. The
 * push registration id is kept with the app versionCode in a separate preferences file and is
 * requested again when either is missing or the version changed.
 */
package de.sylerex.app.lite;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Calendar;

public class MainActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener {

	public static ListView turnGamesList;
	public static ListView opponentTurnGamesList;
	public static ListView endedGamesList;
	private AdView adView;
	SharedPreferences.Editor prefsEditor;
	SharedPreferences loginPrefs;
	public static boolean soundEnabled;
	public static boolean notificationEnabled;
	/**
	 * Static profile shared with other activities; onCreate fills its avatar fields, name and
	 * ranking from preferences, and other screens send the user back here when it is null.
	 */
	public static GameStats gameStats = new GameStats();
	public static PlayerProfile playerProfile = new PlayerProfile();
	public static SparseArray avatarCache = new SparseArray();
	AvatarView avatarView;
	FrameLayout avatarFrame;
	GoogleCloudMessaging gcm;
	String registrationId;
	/**
	 * Reread from preferences on every resume; when true, setupAds hides the banner and onPause
	 * skips pausing it.
	 */
	public static boolean plusAccount = false;
	public static boolean trainingAccount = false;
	SwipeRefreshLayout swipeLayout;
	static int screenWidth;
	public static int refreshInterval = 5000;

	/**
	 * Points a request URL at the game server in the system property quiz.server, when it is
	 * set; the path stays.
	 */
	static String serverUrl(String url) {
		String server = System.getProperty("quiz.server");
		// The pattern matches only a leading http or https scheme plus host, so a URL without such
		// a prefix comes back unchanged, and the property value replaces scheme and host together.
		return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
	}
	private final String SENDER_ID = "YOUR_SENDER_ID";

	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	void saveRegistrationId(String id) {
		final SharedPreferences prefs = getGcmPreferences();
		int appVersion = getAppVersion(getApplicationContext());
		prefs.edit().putString("registration_id", id).putInt("appVersion",
				appVersion).apply();
	}

	/**
	 * Returns true only when Play Services report success; otherwise it shows the platform's error
	 * dialog or, for an unrecoverable error, closes the activity, returning false in both cases.
	 */
	private boolean checkPlayServices() {
		// Sind die Google Play Services verfügbar?
		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		if (resultCode != 0) {
			if (GooglePlayServicesUtil
					.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(
						resultCode, this, 9000)
						.show();
				return false;
			} else {
				finish();
				return false;
			}
		}
		return true;
	}

	/**
	 * Yields an empty string when no id is stored or when it was stored under another versionCode;
	 * a missing stored version defaults to Integer.MIN_VALUE and so counts as a mismatch, which
	 * makes onCreate register again.
	 */
	private String getRegistrationId() {
		final SharedPreferences prefs = getGcmPreferences();
		String registrationId = prefs.getString("registration_id", "");
		if (registrationId.isEmpty()) {
			return registrationId;
		} else {
			// Prüfe, ob die zum Server gesendete Registrierungs-ID noch aktuell ist.
			int currentAppVersion = getAppVersion(getApplicationContext());
			int oldAppVersion = prefs.getInt("appVersion",
					Integer.MIN_VALUE);
			if (oldAppVersion != currentAppVersion) {
				return "";
			} else {
				return registrationId;
			}
		}
	}

	private void registerInBackground() {
		new RegistrationTask(this).execute(null, null, null);
	}

	private SharedPreferences getGcmPreferences() {
		return getSharedPreferences(MainActivity.class.getSimpleName(),
				Context.MODE_PRIVATE);
	}

	/**
	 * Starts a RegisterDeviceTask with the player name and the current registration id; that field
	 * is set only in onCreate when Play Services are available, so it can still be null.
	 */
	final void syncPlayerData() {
		new RegisterDeviceTask(playerProfile.name, registrationId).execute(new String[0]);
	}

	/**
	 * Keeps a consecutive-days counter by comparing the stored day of year with today and
	 * yesterday. Example: stored Day 41, today 42 gives daysRow + 1 and resets tagesspiele; stored
	 * Day 30 resets daysRow to 1; stored Day 42 only rewrites Day. Calendar.add handles the year
	 * change, so on the first day of a year yesterday is 365 or 366.
	 */
	private void updateDaysRow() {
		prefsEditor = loginPrefs.edit();

		int daysRow = loginPrefs.getInt("daysRow", 1);
		Calendar cal = Calendar.getInstance();
		int today = cal.get(Calendar.DAY_OF_YEAR);
		cal.add(Calendar.DATE, -1);
		int yesterday = cal.get(Calendar.DAY_OF_YEAR);

		// With no stored Day the default is today, so a first run falls to the last branch and
		// daysRow keeps its default of 1.
		if (loginPrefs.getInt("Day", today) == yesterday) {
			prefsEditor.putInt("daysRow", daysRow + 1);
			prefsEditor.putInt("Day", today);
			prefsEditor.putInt("tagesspiele", 0);
		} else if (loginPrefs.getInt("Day", today) != today) {
			prefsEditor.putInt("daysRow", 1);
			prefsEditor.putInt("Day", today);
			prefsEditor.putInt("tagesspiele", 0);
		} else {
			prefsEditor.putInt("Day", today);
		}

		// daysRow is the value read at the start, not the one just written: a streak going from 6
		// to 7 sets the flag on a later call.
		if (daysRow >= 7) {
			prefsEditor.putBoolean("daysRowTrophy", true);
		}

		prefsEditor.apply();
	}

	/**
	 * Rebuilds the avatar from the current profile indices and colours; clearing the frame first
	 * keeps repeated calls from onCreate and onResume from stacking views.
	 */
	private void setupAvatar() {
		avatarView = new AvatarView(this,
				MainActivity.playerProfile.hairIndex,
				MainActivity.playerProfile.eyesIndex,
				MainActivity.playerProfile.mouthIndex,
				MainActivity.playerProfile.accessoryIndex,
				MainActivity.playerProfile.hairColor,
				MainActivity.playerProfile.skinColor);
		avatarFrame.removeAllViews();
		avatarFrame.addView(avatarView);
	}

	/**
	 * Requests a banner for non-plus accounts and hides the view otherwise; called from onCreate
	 * and again from each onResume after plusAccount is reread.
	 */
	private void setupAds() {
        if (!plusAccount) {
		  AdRequest adRequest = new AdRequest.Builder().build();
		  // Starten einer Werbeanfage
		  adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
	}

	/**
	 * Pull-to-refresh handler: clears notifications 1 and 2 and starts a new game load.
	 */
	@Override
	public void onRefresh() {
		NotificationManager nMgr = (NotificationManager) getSystemService(
				Context.NOTIFICATION_SERVICE);
		nMgr.cancel(1);
		nMgr.cancel(2);
		new GameLoader(this).execute();
		// The spinner is stopped right after the task is started, not when the load finishes.
		swipeLayout.setRefreshing(false);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * avatarFrame must be looked up and the profile indices loaded before setupAvatar runs, since
	 * it reads both.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main_menu);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		MenuButton einzel, start, pokal, bestenliste, optionen, hilfe,
				aktualisieren;
		SpecialText tvName, tvRanking;
		RelativeLayout trophyFrame;

		loginPrefs = getSharedPreferences("Login Credentials", MODE_PRIVATE);

		adView = (AdView) findViewById(R.id.adView);
		// plusAccount here still holds the value from a previous resume, or false on first start,
		// so an ad may be requested before onResume rereads the flag and hides the banner.
		setupAds();

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;

		// ListView für laufende Spiele, Gegner-am-Zug-Spiele und beendete Spiele
		turnGamesList = (ListView) findViewById(R.id.turn_games);
		opponentTurnGamesList = (ListView) findViewById(R.id.opponent_turn_games);
		endedGamesList = (ListView) findViewById(R.id.ended_games);

		tvName = (SpecialText) findViewById(R.id.loginname);
		tvRanking = (SpecialText) findViewById(R.id.ranking);
		start = (MenuButton) findViewById(R.id.newgame);
		aktualisieren = (MenuButton) findViewById(R.id.refresh);
		bestenliste = (MenuButton) findViewById(R.id.statistik);
		optionen = (MenuButton) findViewById(R.id.optionen);
		hilfe = (MenuButton) findViewById(R.id.hilfe);
		pokal = (MenuButton) findViewById(R.id.pokal);
		einzel = (MenuButton) findViewById(R.id.einzel);
		trophyFrame = (RelativeLayout) findViewById(R.id.trophyFrame);
		SpecialText logo = (SpecialText) findViewById(R.id.header);
        logo.keepAspectRatio = true;

		// Theme-spezifischen Namen festlegen
		ThemeUtils.applyTheme(this, logo, trophyFrame);

		avatarFrame = (FrameLayout) findViewById(R.id.avatarframe);

		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
		swipeLayout.setOnRefreshListener(this);
		// Pull-to-refresh is registered but disabled, so the gesture does not fire onRefresh until
		// it is enabled.
		swipeLayout.setEnabled(false);

		pokal.squareByWidth = true;
		aktualisieren.squareByWidth = true;
		bestenliste.squareByWidth = true;
		optionen.squareByWidth = true;
		hilfe.squareByWidth = true;

		pokal.setTypeface(TypefaceLoader.loadTypeface(this, "fontawesome-webfont"));
		aktualisieren.setTypeface(TypefaceLoader.loadTypeface(this, "fontawesome-webfont"));
		bestenliste.setTypeface(TypefaceLoader.loadTypeface(this, "fontawesome-webfont"));
		optionen.setTypeface(TypefaceLoader.loadTypeface(this, "fontawesome-webfont"));
		hilfe.setTypeface(TypefaceLoader.loadTypeface(this, "fontawesome-webfont"));

		// Spielereinstellungen laden
		playerProfile.hairIndex = loginPrefs.getInt("eigeneHaare", 0);
		playerProfile.eyesIndex = loginPrefs.getInt("eigeneAugen", 6);
		playerProfile.mouthIndex = loginPrefs.getInt("eigeneMund", 0);
		playerProfile.accessoryIndex = loginPrefs.getInt("eigeneAcc", 0);
		playerProfile.skinColor = loginPrefs.getInt("eigeneHautfarbe", 155);
		playerProfile.hairColor = loginPrefs.getInt("eigeneHaarfarbe", 0);

		setupAvatar();

		playerProfile.name = loginPrefs.getString("Spielername", null);
		soundEnabled = loginPrefs.getBoolean("Sound", true);
		notificationEnabled = loginPrefs.getBoolean("Notification", true);
		playerProfile.ranking = loginPrefs.getInt("Ranking", 2000);

		// Name und Ranking des Spielers anzeigen
		tvName.setText(playerProfile.name);
		tvRanking.setText(Integer.toString(playerProfile.ranking));

		// OnClickListener hinzufügen
		start.setOnClickListener(new NewGameClickListener(this));
		avatarFrame.setOnClickListener(new AvatarFrameClickListener(this));
		hilfe.setOnClickListener(new HelpClickListener(this));
		aktualisieren.setOnClickListener(new RefreshClickListener(this));
		bestenliste.setOnClickListener(new StatisticsClickListener(this));
		optionen.setOnClickListener(new OptionsClickListener(this));
		einzel.setOnClickListener(new SingleplayerMenuClickListener(this));
		pokal.setOnClickListener(new TrophyCabinetClickListener(this));

		// GCM-Registrierung, falls noch keine gültige Registrierungs-ID vorliegt
		if (checkPlayServices()) {
			gcm = GoogleCloudMessaging
					.getInstance(this);
			// Registration runs only when Play Services are available and no id valid for the
			// current versionCode is stored; when Play Services fail, registrationId stays null.
			registrationId = getRegistrationId();
			if (registrationId.isEmpty()) {
				registerInBackground();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (!plusAccount) {
			adView.pause();
		}
	}

	/**
	 * Runs after onCreate and on every return: rereads the account flags so ads and pause handling
	 * follow them, then updates the streak and avatar and reloads games; the result of
	 * checkPlayServices is not used here, only its dialog or finish.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		loginPrefs = getSharedPreferences("Login Credentials", MODE_PRIVATE);
		plusAccount = loginPrefs.getBoolean("PlusAccount", false);
		trainingAccount = loginPrefs.getBoolean("TrainingAccount", false);

		setupAds();
		updateDaysRow();
		setupAvatar();
		checkPlayServices();
		GameLoader gameLoader = new GameLoader(this);
		gameLoader.execute();
		NotificationManager nMgr = (NotificationManager) getSystemService(
				Context.NOTIFICATION_SERVICE);
		nMgr.cancel(1);
		nMgr.cancel(2);
	}
}
