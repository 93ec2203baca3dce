/*
 * Click handler that opens SendQuestionActivity, building the Intent from the application context
 * and starting it through the stored OptionsActivity.
 */
package de.sylerex.app.lite;

import android.content.Intent;
import android.view.View;

class SendQuestionClickListener implements View.OnClickListener
{
  final OptionsActivity activity;


  SendQuestionClickListener(final OptionsActivity activity)
  {
    this.activity = activity;
  }


  @Override
  public void onClick(final View view)
  {
    final Intent intent = new Intent(activity.getApplicationContext(), SendQuestionActivity.class);
    activity.startActivity(intent);
  }


}
