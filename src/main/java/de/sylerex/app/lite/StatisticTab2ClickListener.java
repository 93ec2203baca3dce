/*
 * Click handler for the third statistics tab: it moves the host's pager to page 2, the weekly wins
 * page.
 */
package de.sylerex.app.lite;

import android.view.View;

class StatisticTab2ClickListener implements View.OnClickListener{
	final SwipeStatistic statisticHost;

	StatisticTab2ClickListener(SwipeStatistic statisticHost){
		this.statisticHost = statisticHost;
	}

	@Override
	public void onClick(View v) {
		this.statisticHost.pager.setCurrentItem(2);
	}
}
