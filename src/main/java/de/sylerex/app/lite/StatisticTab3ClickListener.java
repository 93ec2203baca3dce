/*
 * Click handler for the fourth statistics tab: it moves the host's pager to page 3, the hall of
 * fame.
 */
package de.sylerex.app.lite;

import android.view.View;

class StatisticTab3ClickListener implements View.OnClickListener {
	final SwipeStatistic statisticHost;

	StatisticTab3ClickListener(SwipeStatistic statisticHost) {
		this.statisticHost = statisticHost;
	}

	@Override
	public void onClick(View v) {
		this.statisticHost.pager.setCurrentItem(3);
	}
}
