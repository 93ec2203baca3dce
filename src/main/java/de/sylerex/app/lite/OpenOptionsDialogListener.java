/*
 * Builds and shows a title-less options dialog each time its view is clicked. It stores the
 * dialog's checkboxes and button on OptionsActivity, where the per-checkbox listeners read them.
 * Each listener gets this object as its parent and reaches the activity through it. A new dialog,
 * with new listeners, is created on every click.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;

class OpenOptionsDialogListener implements View.OnClickListener
{
  final OptionsActivity activity;


  OpenOptionsDialogListener(final OptionsActivity activity)
  {
    this.activity = activity;
  }


  @Override
  public void onClick(final View view)
  {
    final Dialog dialog = new Dialog(activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_options);

    activity.soundCheckBox = (CheckBox) dialog.findViewById(R.id.sound);
    activity.vibrationCheckBox = (CheckBox) dialog.findViewById(R.id.vibration);
    activity.notificationCheckBox = (CheckBox) dialog.findViewById(R.id.notification);
    activity.primaryButton = (MenuButton) dialog.findViewById(R.id.dialogButton);

    // The boxes are set from the activity's flags before any listener is attached, so opening the
    // dialog reflects the saved choices without writing anything back.
    activity.soundCheckBox.setChecked(activity.soundEnabled);
    activity.notificationCheckBox.setChecked(activity.notificationsEnabled);
    activity.vibrationCheckBox.setChecked(activity.vibrationEnabled);

    activity.notificationCheckBox.setOnClickListener(new NotificationCheckListener(this));
    activity.soundCheckBox.setOnClickListener(new SoundCheckListener(this));
    activity.vibrationCheckBox.setOnClickListener(new VibrationCheckListener(this));
    activity.primaryButton.setOnClickListener(new DismissOptionsDialogListener(this, dialog));

    dialog.show();
  }


}
