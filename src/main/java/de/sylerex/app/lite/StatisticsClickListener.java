/*
 * Opens the statistics screen when its view is tapped, building the intent on the application
 * context and starting it from the main activity.
 */
package de.sylerex.app.lite;

import android.content.Intent;
import android.view.View;

class StatisticsClickListener implements View.OnClickListener
{
  final MainActivity activity;

  StatisticsClickListener(final MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view)
  {
    final Intent intent = new Intent(activity.getApplicationContext(), SwipeStatistic.class);
    activity.startActivity(intent);
  }
}
