/*
 * Supplies the five help pages to a ViewPager. It creates a fresh fragment for positions 0 to 4 in
 * the order general, main menu, in-game, options, news.
 */
package de.sylerex.app.lite;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class HelpPagerAdapter extends FragmentPagerAdapter {

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = new HelpGeneralFragment();
			break;
		case 1:
			fragment = new HelpMainMenuFragment();
			break;
		case 2:
			fragment = new HelpIngameFragment();
			break;
		case 3:
			fragment = new HelpOptionsFragment();
			break;
		case 4:
			fragment = new HelpNewsFragment();
			break;
		}
		// Positions outside 0 to 4 return null; getCount of 5 keeps the pager within that range.
		return fragment;
	}

	@Override
	public int getCount() {
		return 5;
	}

	public HelpPagerAdapter(FragmentManager fm) {
		super(fm);
	}

}
