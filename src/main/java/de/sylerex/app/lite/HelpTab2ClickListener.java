/*
 * Click handler for the third help tab: it moves the host's pager to page 2, the in-game help.
 */
package de.sylerex.app.lite;

import android.view.View;

class HelpTab2ClickListener implements View.OnClickListener{
	final SwipeHelp helpHost;

	HelpTab2ClickListener(SwipeHelp helpHost){
		this.helpHost = helpHost;
	}

	@Override
	public void onClick(View v) {
		this.helpHost.pager.setCurrentItem(2);
	}
}
