/*
 * Keeps the help screen's tab buttons in step with its ViewPager. On each scroll callback it asks
 * the host to reset the buttons, then marks the button for the current leftmost page (0 to 4) as
 * pressed.
 */
package de.sylerex.app.lite;

import android.support.v4.view.ViewPager;

class HelpPageChangeListener implements ViewPager.OnPageChangeListener {
	final SwipeHelp helpHost;

	HelpPageChangeListener(SwipeHelp helpHost) {
		this.helpHost = helpHost;
	}

	@Override
	public void onPageScrolled(int number, float arg1, int arg2) {
		this.helpHost.resetButtons();
		// The order matches HelpPagerAdapter: general, main menu, in-game, options, news. Any
		// other index leaves all buttons as reset.
		switch (number) {
			case 0:
				this.helpHost.generalHelpButton.setPressed(true);
				break;
			case 1:
				this.helpHost.mainMenuHelpButton.setPressed(true);
				break;
			case 2:
				this.helpHost.inGameHelpButton.setPressed(true);
				break;
			case 3:
				this.helpHost.optionsHelpButton.setPressed(true);
				break;
			case 4:
				this.helpHost.newsHelpButton.setPressed(true);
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
