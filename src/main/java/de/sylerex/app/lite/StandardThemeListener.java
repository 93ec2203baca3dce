/*
 * Applies the light theme when its radio button is checked. It restores the header and background
 * drawables, saves 0 under the Theme preference and sets themeIndex to 0 so the theme dialog
 * preselects the light button.
 */
package de.sylerex.app.lite;

import android.view.View;

class StandardThemeListener implements View.OnClickListener
{
  final OpenThemeDialogListener parent;


  StandardThemeListener(final OpenThemeDialogListener parent)
  {
    this.parent = parent;
  }


  @Override
  public void onClick(final View view)
  {
    if (parent.activity.lightThemeButton.isChecked())
    {
      parent.activity.headerText.setBackgroundResource(R.drawable.header);
      parent.activity.backgroundLayout.setBackgroundResource(R.drawable.menu_hintergrund);
      parent.activity.prefsEditor.putInt("Theme", 0);
      parent.activity.prefsEditor.apply();
      parent.activity.themeIndex = 0;
    }
  }


}
