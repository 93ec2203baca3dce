/*
 * On each click, copies the sound checkbox state into OptionsActivity.soundEnabled, the static
 * MainActivity.soundEnabled and the Sound preference, so the static flag changes at once along
 * with the stored value.
 */
package de.sylerex.app.lite;

import android.view.View;

class SoundCheckListener implements View.OnClickListener
{
  final OpenOptionsDialogListener parent;


  SoundCheckListener(final OpenOptionsDialogListener parent)
  {
    this.parent = parent;
  }


  @Override
  public void onClick(final View view)
  {
    if (parent.activity.soundCheckBox.isChecked())
    {
      parent.activity.soundEnabled = true;
      MainActivity.soundEnabled = true;
      parent.activity.prefsEditor.putBoolean("Sound", true);
      parent.activity.prefsEditor.apply();
    }
    else
    {
      parent.activity.soundEnabled = false;
      MainActivity.soundEnabled = false;
      parent.activity.prefsEditor.putBoolean("Sound", false);
      parent.activity.prefsEditor.apply();
    }
  }


}
