/*
 * Shows a swipeable statistics screen in which a ViewPager holds the pages and six menu buttons
 * act as tabs. onCreate builds the layout, applies the theme, attaches the pager adapter and gives
 * each button and the pager its own listener, each built with this activity. The static session is
 * copied from MainActivity.playerProfile at creation. If it is null on resume, and always on
 * restart or back, the user is sent to MainActivity.
 */
package de.sylerex.app.lite;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

public class SwipeStatistic extends android
.support.v4.app
.FragmentActivity
{
  static PlayerProfile session;

  MenuButton friendsButton;

  MenuButton hallOfFameButton;

  MenuButton statsButton;

  MenuButton leaderboardButton;

  MenuButton weeklyButton;

  MenuButton singleButton;

  ViewPager pager;

  /**
   * Clears the pressed state of all six tab buttons, so none is shown as pressed afterwards.
   */
  final void resetButtonStates() {
    statsButton.setPressed(false);
    weeklyButton.setPressed(false);
    hallOfFameButton.setPressed(false);
    friendsButton.setPressed(false);
    leaderboardButton.setPressed(false);
    singleButton.setPressed(false);
  }

  @Override
  public void onBackPressed() {
    Intent intent = new Intent(this, MainActivity.class);
    // CLEAR_TOP removes any activities above an existing MainActivity instead of stacking a new
    // copy on top; finish() then ends this screen.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_statistic);

    // Hardware volume keys adjust the media stream while this screen is in front.
    setVolumeControlStream(AudioManager.STREAM_MUSIC);

    SpecialText txtView = (SpecialText) findViewById(R.id.header);
    txtView.keepAspectRatio = true;

    session = MainActivity.playerProfile;

    LinearLayout background = (LinearLayout) findViewById(R.id.background);

    ThemeUtils.applyTheme(this, txtView, background);

    // The support fragment manager is used because this is a support FragmentActivity.
    StatisticPagerAdapter adapter = new StatisticPagerAdapter(
      this.getSupportFragmentManager());

    pager = (ViewPager) findViewById(R.id.pager);
    pager.setAdapter(adapter);

    friendsButton = (MenuButton) findViewById(R.id.freunde);
    hallOfFameButton = (MenuButton) findViewById(R.id.halloffame);
    weeklyButton = (MenuButton) findViewById(R.id.weekly);
    leaderboardButton = (MenuButton) findViewById(R.id.bestenliste);
    statsButton = (MenuButton) findViewById(R.id.stats);
    singleButton = (MenuButton) findViewById(R.id.single);
    // The stats tab starts out shown as pressed.
    statsButton.setPressed(true);


    statsButton.setOnClickListener(new StatisticTab0ClickListener(this));
    leaderboardButton.setOnClickListener(new StatisticTab1ClickListener(this));
    weeklyButton.setOnClickListener(new StatisticTab2ClickListener(this));
    hallOfFameButton.setOnClickListener(new StatisticTab3ClickListener(this));
    friendsButton.setOnClickListener(new StatisticTab4ClickListener(this));
    singleButton.setOnClickListener(new StatisticTab5ClickListener(this));
    pager.setOnPageChangeListener(new StatisticPageChangeListener(this));

  }

  // Returning to this screen always goes back to the main activity
  @Override
  protected void onRestart() {
    super.onRestart();
    Intent intent = new Intent(this, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // A null session, for example if no profile was set in MainActivity, sends the user back there
    // instead of showing statistics.
    if (session == null) {
      Intent intent = new Intent(this, MainActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
      finish();
    }
  }

}
