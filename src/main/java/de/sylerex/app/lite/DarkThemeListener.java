/*
 * Applies the dark theme when its radio button is checked. It swaps the header and background
 * drawables, saves 1 under the Theme preference and copies 1 into themeIndex, which the theme
 * dialog reads to preselect a button.
 */
package de.sylerex.app.lite;

import android.view.View;

class DarkThemeListener implements View.OnClickListener
{
  final OpenThemeDialogListener parent;


  DarkThemeListener(final OpenThemeDialogListener parent)
  {
    this.parent = parent;
  }


  @Override
  public void onClick(final View view)
  {
    if (parent.activity.darkThemeButton.isChecked())
    {
      parent.activity.headerText.setBackgroundResource(R.drawable.header_schwarz);
      parent.activity.backgroundLayout.setBackgroundResource(R.drawable.hintergrund_schwarz);
      parent.activity.prefsEditor.putInt("Theme", 1);
      parent.activity.prefsEditor.apply();
      parent.activity.themeIndex = 1;
    }
  }


}
