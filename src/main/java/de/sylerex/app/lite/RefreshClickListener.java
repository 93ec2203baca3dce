/*
 * Forwards a tap on its view to the main activity's onRefresh, without looking at the view.
 */
package de.sylerex.app.lite;

import android.view.View;

class RefreshClickListener implements View.OnClickListener
{
  final MainActivity activity;

  RefreshClickListener(final MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view)
  {
    activity.onRefresh();
  }
}
