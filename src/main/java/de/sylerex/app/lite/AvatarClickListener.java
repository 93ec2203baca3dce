/*
 * Click handler that opens AvatarActivity, building the Intent from the application context and
 * starting it through the held OptionsActivity.
 */
package de.sylerex.app.lite;

import android.content.Intent;
import android.view.View;

class AvatarClickListener implements View.OnClickListener
{
  final OptionsActivity activity;


  AvatarClickListener(final OptionsActivity activity)
  {
    this.activity = activity;
  }


  @Override
  public void onClick(final View view)
  {
    final Intent intent = new Intent(activity.getApplicationContext(), AvatarActivity.class);
    activity.startActivity(intent);
  }


}
