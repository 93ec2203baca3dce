/*
 * Runs the avatar editor screen. onCreate copies the six appearance values from
 * MainActivity.playerProfile into fields, builds an AvatarView from them and places it in the
 * avatar frame. Two seek bars start at the stored skin and hair colour values, and every button
 * and slider gets a listener object constructed with this activity. applySkinColor and
 * applyHairColor push a slider's position into the matching field and into the view, then reload
 * that part of the drawing. onResume sends the user back to MainActivity whenever no profile is
 * loaded.
 */
package de.sylerex.app.lite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AvatarActivity extends Activity {

	SharedPreferences prefs;
	/**
	 * Working copies of the avatar's appearance, seeded from the player profile in onCreate and
	 * passed to the AvatarView constructor there.
	 */
	int skinColor, hairColor;
	int hairIndex, mouthIndex, eyesIndex, accessoryIndex;
	private SeekBar skinSeekBar, hairColorSeekBar;
	AvatarView avatar;

	/**
	 * Reads the skin slider's progress into skinColor and into the view's skinTone before calling
	 * loadHead, so the redraw uses the new value. It relies on onCreate having set skinSeekBar and
	 * avatar first.
	 */
	final void applySkinColor() {
		skinColor = skinSeekBar.getProgress();
		avatar.skinTone = skinColor;
		avatar.loadHead();
	}

	/**
	 * Hair follows the same sequence: the progress goes to hairColor and to the view's hue, and
	 * only then does loadHair redraw the hair.
	 */
	final void applyHairColor() {
		hairColor = hairColorSeekBar.getProgress();
		avatar.hue = hairColor;
		avatar.loadHair();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_avatar);

		// Hardware volume keys control the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		/*
		 * Theme Setup
		 */
		SpecialText header = (SpecialText) findViewById(R.id.header);
		header.keepAspectRatio = true;
		LinearLayout background = (LinearLayout) findViewById(R.id.background);

		prefs = getSharedPreferences("Login Credentials", MODE_PRIVATE);

		ThemeUtils.applyTheme(this, header, background);

		FrameLayout avatarFrame = (FrameLayout) findViewById(R.id.avatarframe);

		// Starting from the player's current look means an unchanged editor shows exactly the
		// stored avatar.
		accessoryIndex = MainActivity.playerProfile.accessoryIndex;
		eyesIndex = MainActivity.playerProfile.eyesIndex;
		hairIndex = MainActivity.playerProfile.hairIndex;
		mouthIndex = MainActivity.playerProfile.mouthIndex;
		hairColor = MainActivity.playerProfile.hairColor;
		skinColor = MainActivity.playerProfile.skinColor;

		avatar = new AvatarView(this, hairIndex, eyesIndex, mouthIndex,
				accessoryIndex, hairColor, skinColor);
		// Clears whatever the frame already holds so the new AvatarView is its only child.
		avatarFrame.removeAllViews();
		avatarFrame.addView(avatar);
		// These layout params go on the frame itself rather than on the avatar, making the frame
		// fill its parent and centring it.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
		avatarFrame.setLayoutParams(layoutParams);

		/*
		 * SeekBars for skin tone and hair color
		 */
		skinSeekBar = (SeekBar) findViewById(R.id.Bar);
		hairColorSeekBar = (SeekBar) findViewById(R.id.haarfarbe);

		// Progress is set before the change listeners are attached below, so these initial values
		// are not reported to those listeners.
		skinSeekBar.setProgress(MainActivity.playerProfile.skinColor);
		hairColorSeekBar.setProgress(MainActivity.playerProfile.hairColor);

		Button speichern = (Button) findViewById(R.id.speichern);
		speichern.setOnClickListener(new SaveAvatarListener(this));

		SkinColorSeekBarListener skinBarListener = new SkinColorSeekBarListener(this);
		skinSeekBar.setOnSeekBarChangeListener(skinBarListener);

		HairColorSeekBarListener hairColorListener = new HairColorSeekBarListener(
				this);
		hairColorSeekBar.setOnSeekBarChangeListener(hairColorListener);

		/*
		 * =====Button Listeners =======
		 */
		MenuButton accRechts = (MenuButton) findViewById(R.id.accRechts);
		accRechts.squareByWidth = true;
		accRechts.setTypeface(TypefaceLoader.loadTypeface(this,
				"fontawesome-webfont"));
		accRechts.setOnClickListener(new NextAccessoryListener(this));

		MenuButton accLinks = (MenuButton) findViewById(R.id.accLinks);
		accLinks.squareByWidth = true;
		accLinks.setTypeface(TypefaceLoader.loadTypeface(this,
				"fontawesome-webfont"));
		accLinks.setOnClickListener(new PrevAccessoryListener(this));

		MenuButton haareRechts = (MenuButton) findViewById(R.id.haareRechts);
		haareRechts.squareByWidth = true;
		haareRechts.setTypeface(TypefaceLoader.loadTypeface(this,
				"fontawesome-webfont"));
		haareRechts.setOnClickListener(new NextHairListener(this));

		MenuButton haareLinks = (MenuButton) findViewById(R.id.haareLinks);
		haareLinks.squareByWidth = true;
		haareLinks.setTypeface(TypefaceLoader.loadTypeface(this,
				"fontawesome-webfont"));
		haareLinks.setOnClickListener(new PrevHairListener(this));

		MenuButton augenRechts = (MenuButton) findViewById(R.id.augenRechts);
		augenRechts.squareByWidth = true;
		augenRechts.setTypeface(TypefaceLoader.loadTypeface(this,
				"fontawesome-webfont"));
		augenRechts.setOnClickListener(new NextEyesListener(this));

		MenuButton augenLinks = (MenuButton) findViewById(R.id.augenLinks);
		augenLinks.squareByWidth = true;
		augenLinks.setTypeface(TypefaceLoader.loadTypeface(this,
				"fontawesome-webfont"));
		augenLinks.setOnClickListener(new PrevEyesListener(this));

		MenuButton mundRechts = (MenuButton) findViewById(R.id.mundRechts);
		mundRechts.squareByWidth = true;
		mundRechts.setTypeface(TypefaceLoader.loadTypeface(this,
				"fontawesome-webfont"));
		mundRechts.setOnClickListener(new NextMouthListener(this));

		MenuButton mundLinks = (MenuButton) findViewById(R.id.mundLinks);
		mundLinks.squareByWidth = true;
		mundLinks.setTypeface(TypefaceLoader.loadTypeface(this,
				"fontawesome-webfont"));
		mundLinks.setOnClickListener(new PrevMouthListener(this));

		/*
		 * Button Listeners End
		 */
	}

	@Override
	public void onResume() {
		super.onResume();
		// When no profile is loaded, MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP, which
		// removes activities stacked above an existing MainActivity, and this activity finishes.
		if (MainActivity.playerProfile == null) {
			Intent i = new Intent(this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			this.finish();
		}
	}

}
