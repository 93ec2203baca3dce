/*
 * Click handler for the first statistics tab: it moves the host's pager to page 0, the game stats
 * page.
 */
package de.sylerex.app.lite;

import android.view.View;

class StatisticTab0ClickListener implements View.OnClickListener {
	final SwipeStatistic statisticHost;

	StatisticTab0ClickListener(SwipeStatistic statisticHost) {
		this.statisticHost = statisticHost;
	}

	@Override
	public void onClick(View v) {
		this.statisticHost.pager.setCurrentItem(0);
	}
}
