/*
 * Supplies the six statistics pages to a ViewPager. It creates a fresh fragment per position: game
 * stats, top 50, weekly wins, hall of fame, friends and single-player records.
 */
package de.sylerex.app.lite;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class StatisticPagerAdapter extends FragmentPagerAdapter {

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position){
		case 0:
			fragment = new GameStatsFragment();
			break;
		case 1:
			fragment = new WeeklyStatisticFragment();
			break;
		case 2:
			fragment = new WeeklyWinsFragment();
			break;
		case 3:
			fragment = new HallOfFameFragment();
			break;
		case 4:
			fragment = new FriendsStatisticFragment();
			break;
		case 5:
			fragment = new RecordsStatisticFragment();
			break;
		}
		// Positions beyond 5 return null; getCount of 6 keeps the pager from asking for them.
		return fragment;
	}

	@Override
	public int getCount() {
		return 6;
	}

	public StatisticPagerAdapter(FragmentManager fm) {
		super(fm);

	}
}
