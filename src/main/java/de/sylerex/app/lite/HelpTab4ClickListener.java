/*
 * Click handler for the fifth help tab: it moves the host's pager to page 4, the news help.
 */
package de.sylerex.app.lite;

import android.view.View;

class HelpTab4ClickListener implements View.OnClickListener{
	final SwipeHelp helpHost;

	HelpTab4ClickListener(SwipeHelp helpHost){
		this.helpHost = helpHost;
	}

	@Override
	public void onClick(View v) {
		this.helpHost.pager.setCurrentItem(4);
	}
}
