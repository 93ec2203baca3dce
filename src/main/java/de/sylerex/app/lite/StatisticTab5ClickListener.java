/*
 * Click handler for the sixth statistics tab: it moves the host's pager to page 5, the
 * single-player records.
 */
package de.sylerex.app.lite;

import android.view.View;

class StatisticTab5ClickListener implements View.OnClickListener{
	final SwipeStatistic statisticHost;

	StatisticTab5ClickListener(SwipeStatistic statisticHost){
		this.statisticHost = statisticHost;
	}

	@Override
	public void onClick(View v) {
		this.statisticHost.pager.setCurrentItem(5);
	}
}
