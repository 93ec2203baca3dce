/*
 * On each click, copies the notification checkbox state into OptionsActivity.notificationsEnabled
 * and the Notification preference, so the options dialog shows the same state when it opens again.
 */
package de.sylerex.app.lite;

import android.view.View;

class NotificationCheckListener implements View.OnClickListener
{
  final OpenOptionsDialogListener parent;


  NotificationCheckListener(final OpenOptionsDialogListener parent)
  {
    this.parent = parent;
  }


  @Override
  public void onClick(final View view)
  {
    if (parent.activity.notificationCheckBox.isChecked())
    {
      parent.activity.notificationsEnabled = true;
      parent.activity.prefsEditor.putBoolean("Notification", true);
      parent.activity.prefsEditor.apply();
    }
    else
    {
      parent.activity.notificationsEnabled = false;
      parent.activity.prefsEditor.putBoolean("Notification", false);
      parent.activity.prefsEditor.apply();
    }
  }


}
