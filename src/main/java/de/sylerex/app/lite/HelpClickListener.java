/*
 * Opens the SwipeHelp screen from MainActivity on click, building the intent from the application
 * context.
 */
package de.sylerex.app.lite;

import android.content.Intent;
import android.view.View;

class HelpClickListener implements View.OnClickListener
{
  final MainActivity activity;

  HelpClickListener(final MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view)
  {
    final Intent intent = new Intent(activity.getApplicationContext(), SwipeHelp.class);
    activity.startActivity(intent);
  }
}
