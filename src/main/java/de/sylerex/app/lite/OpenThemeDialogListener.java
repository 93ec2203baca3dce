/*
 * Opens a title-less dialog for choosing between the light and dark theme. Both radio buttons are
 * stored on OptionsActivity, where the two theme listeners read their checked state. The save
 * button only closes the dialog.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

class OpenThemeDialogListener implements View.OnClickListener
{
  final OptionsActivity activity;


  OpenThemeDialogListener(final OptionsActivity activity)
  {
    this.activity = activity;
  }


  @Override
  public void onClick(final View view)
  {
    final Dialog dialog = new Dialog(activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_theme);

    activity.lightThemeButton = (RadioButton) dialog.findViewById(R.id.standard);
    activity.darkThemeButton = (RadioButton) dialog.findViewById(R.id.dark);
    final MenuButton saveButton = (MenuButton) dialog.findViewById(R.id.speichern);

    // themeIndex 0 checks the light button and 1 checks the dark one; any other value leaves both
    // buttons unchecked.
    switch(activity.themeIndex)
    {
      case 0:
        activity.lightThemeButton.setChecked(true);
        break;
      case 1:
        activity.darkThemeButton.setChecked(true);
        break;
    }

    activity.lightThemeButton.setOnClickListener(new StandardThemeListener(this));
    activity.darkThemeButton.setOnClickListener(new DarkThemeListener(this));
    saveButton.setOnClickListener(new DismissThemeDialogListener(this, dialog));

    dialog.show();
  }


}
