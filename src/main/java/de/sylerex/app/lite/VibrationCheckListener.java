/*
 * On each click, copies the vibration checkbox state into OptionsActivity.vibrationEnabled and the
 * Vibration preference; the options dialog reads that field to check the box the next time it
 * opens.
 */
package de.sylerex.app.lite;

import android.view.View;

class VibrationCheckListener implements View.OnClickListener
{
  final OpenOptionsDialogListener parent;


  VibrationCheckListener(final OpenOptionsDialogListener parent)
  {
    this.parent = parent;
  }


  @Override
  public void onClick(final View view)
  {
    if (parent.activity.vibrationCheckBox.isChecked())
    {
      parent.activity.vibrationEnabled = true;
      parent.activity.prefsEditor.putBoolean("Vibration", true);
      parent.activity.prefsEditor.apply();
    }
    else
    {
      parent.activity.vibrationEnabled = false;
      parent.activity.prefsEditor.putBoolean("Vibration", false);
      parent.activity.prefsEditor.apply();
    }
  }


}
