/*
 * Opens the trophy screen when its view is tapped, with the intent built on the application
 * context and started from the main activity.
 */
package de.sylerex.app.lite;

import android.content.Intent;
import android.view.View;

class TrophyCabinetClickListener implements View.OnClickListener
{
  final MainActivity activity;

  TrophyCabinetClickListener(final MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view)
  {
    final Intent intent = new Intent(activity.getApplicationContext(), TrophyActivity.class);
    activity.startActivity(intent);
  }
}
