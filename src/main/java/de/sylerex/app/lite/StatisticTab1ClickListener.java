/*
 * Click handler for the second statistics tab: it moves the host's pager to page 1, the top-50
 * table.
 */
package de.sylerex.app.lite;

import android.view.View;

class StatisticTab1ClickListener implements View.OnClickListener {
	final SwipeStatistic statisticHost;

	StatisticTab1ClickListener(SwipeStatistic statisticHost) {
		this.statisticHost = statisticHost;
	}

	@Override
	public void onClick(View v) {
		this.statisticHost.pager.setCurrentItem(1);
	}
}
