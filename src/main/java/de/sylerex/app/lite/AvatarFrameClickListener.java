/*
 * Opens AvatarActivity from MainActivity when its view is clicked, using the application context
 * only to build the intent.
 */
package de.sylerex.app.lite;

import android.content.Intent;
import android.view.View;

class AvatarFrameClickListener implements View.OnClickListener
{
  final MainActivity activity;

  AvatarFrameClickListener(final MainActivity activity)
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
