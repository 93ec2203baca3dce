/*
 * Keeps the statistics screen's six tab buttons in step with its ViewPager. On each scroll
 * callback it asks the host to reset the button states, then marks the button for the current
 * leftmost page (0 to 5) as pressed.
 */
package de.sylerex.app.lite;

import android.support.v4.view.ViewPager;

class StatisticPageChangeListener implements ViewPager.OnPageChangeListener {
	final SwipeStatistic statisticHost;

	StatisticPageChangeListener(SwipeStatistic statisticHost) {
		this.statisticHost = statisticHost;
	}

	@Override
	public void onPageScrolled(int number, float arg1, int arg2) {
		this.statisticHost.resetButtonStates();
		// Index 0 to 5 maps in order to the stats, leaderboard, weekly, hall-of-fame, friends and
		// single buttons. Any other index leaves the buttons as reset.
		switch (number) {
		case 0:
			this.statisticHost.statsButton.setPressed(true);
			break;
		case 1:
			this.statisticHost.leaderboardButton.setPressed(true);
			break;
		case 2:
			this.statisticHost.weeklyButton.setPressed(true);
			break;
		case 3:
			this.statisticHost.hallOfFameButton.setPressed(true);
			break;
		case 4:
			this.statisticHost.friendsButton.setPressed(true);
			break;
		case 5:
			this.statisticHost.singleButton.setPressed(true);
			break;
		}
	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

}
