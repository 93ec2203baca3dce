/*
 * Opens OptionsActivity from MainActivity on click, building the intent from the application
 * context rather than the activity.
 */
package de.sylerex.app.lite;

import android.content.Intent;
import android.view.View;

class OptionsClickListener implements View.OnClickListener
{
  final MainActivity activity;

  OptionsClickListener(final MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view)
  {
    final Intent intent = new Intent(activity.getApplicationContext(), OptionsActivity.class);
    activity.startActivity(intent);
  }
}
