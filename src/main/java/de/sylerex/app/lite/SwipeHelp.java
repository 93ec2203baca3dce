/*
 * Help screen with a ViewPager of pages from HelpPagerAdapter and five tab buttons. Each tab gets
 * its own listener, and the pager gets a HelpPageChangeListener, all built with this activity. The
 * pager and buttons are package-visible fields those listeners can reach. resetButtons clears the
 * pressed look of all five tabs. The general tab starts pressed. Back, and a missing player
 * profile on resume, both return to MainActivity.
 */
package de.sylerex.app.lite;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

public class SwipeHelp extends FragmentActivity
{
	MenuButton optionsHelpButton;
	MenuButton newsHelpButton;
	MenuButton inGameHelpButton;
	MenuButton generalHelpButton;
	MenuButton mainMenuHelpButton;
	ViewPager pager;

	/**
	 * setPressed only changes each view's pressed drawable state. It fires no click listeners, so
	 * calling this has no side effects beyond the look of the five tabs.
	 */
	final void resetButtons()
	{
		generalHelpButton.setPressed(false);
		mainMenuHelpButton.setPressed(false);
		inGameHelpButton.setPressed(false);
		optionsHelpButton.setPressed(false);
		newsHelpButton.setPressed(false);
	}

	@Override
	public void onBackPressed()
	{
		// CLEAR_TOP clears the activities above an existing MainActivity in the task rather than
		// stacking another main screen on top.
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		SpecialText header = (SpecialText)findViewById(R.id.header);
		header.keepAspectRatio = true;
		LinearLayout rootLayout = (LinearLayout)findViewById(R.id.background);
		ThemeUtils.applyTheme(this, header, rootLayout);

		// getSupportFragmentManager comes from FragmentActivity, the base class of this screen,
		// and the adapter builds its pages through it.
		HelpPagerAdapter helpPager = new HelpPagerAdapter(getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(helpPager);
		optionsHelpButton = (MenuButton)findViewById(R.id.optionenHilfe);
		newsHelpButton = (MenuButton)findViewById(R.id.newsHilfe);
		inGameHelpButton = (MenuButton)findViewById(R.id.imSpielHilfe);
		generalHelpButton = (MenuButton)findViewById(R.id.generellesHilfe);
		mainMenuHelpButton = (MenuButton)findViewById(R.id.hauptmenuHilfe);
		// The general tab is the one shown pressed when the screen opens, while the pager starts
		// at its first item.
		generalHelpButton.setPressed(true);
		generalHelpButton.setOnClickListener(new HelpTab0ClickListener(this));
		mainMenuHelpButton.setOnClickListener(new HelpTab1ClickListener(this));
		inGameHelpButton.setOnClickListener(new HelpTab2ClickListener(this));
		optionsHelpButton.setOnClickListener(new HelpTab3ClickListener(this));
		newsHelpButton.setOnClickListener(new HelpTab4ClickListener(this));
		// Page swipes are reported to a listener built with this activity, separate from the five
		// tab click listeners.
		pager.setOnPageChangeListener(new HelpPageChangeListener(this));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Without a loaded player profile, this screen returns to MainActivity and closes itself.
		if (MainActivity.playerProfile == null)
		{
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}
}
