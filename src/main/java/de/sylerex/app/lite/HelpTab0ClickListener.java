/*
 * Click handler for the first help tab: it moves the host's pager to page 0, the general help.
 */
package de.sylerex.app.lite;

import android.view.View;

class HelpTab0ClickListener implements View.OnClickListener {
	final SwipeHelp helpHost;

	HelpTab0ClickListener(SwipeHelp helpHost) {
		this.helpHost = helpHost;
	}

	@Override
	public void onClick(View v) {
		this.helpHost.pager.setCurrentItem(0);
	}
}
