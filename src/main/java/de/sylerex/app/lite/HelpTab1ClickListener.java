/*
 * Click handler for the second help tab: it moves the host's pager to page 1, the main-menu help.
 */
package de.sylerex.app.lite;

import android.view.View;

class HelpTab1ClickListener implements View.OnClickListener {
	final SwipeHelp helpHost;

	HelpTab1ClickListener(SwipeHelp helpHost){
		this.helpHost = helpHost;
	}

	@Override
	public void onClick(View v) {
		this.helpHost.pager.setCurrentItem(1);
	}
}
