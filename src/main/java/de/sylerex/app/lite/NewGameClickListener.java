/*
 * Opens PickOpponent from MainActivity on click, where a new match begins by choosing an opponent;
 * the intent uses the application context.
 */
package de.sylerex.app.lite;

import android.content.Intent;
import android.view.View;

class NewGameClickListener implements View.OnClickListener
{
  final MainActivity activity;

  NewGameClickListener(final MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view)
  {
    final Intent intent = new Intent(activity.getApplicationContext(), PickOpponent.class);
    activity.startActivity(intent);
  }
}
