/*
 * Click handler that opens ChangePasswordActivity, building the Intent from the application
 * context and starting it through the OptionsActivity it was built with.
 */
package de.sylerex.app.lite;

import android.content.Intent;
import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener
{
  final OptionsActivity activity;


  ChangePasswordClickListener(final OptionsActivity activity)
  {
    this.activity = activity;
  }


  @Override
  public void onClick(final View view)
  {
    final Intent intent = new Intent(activity.getApplicationContext(), ChangePasswordActivity.class);
    activity.startActivity(intent);
  }


}
