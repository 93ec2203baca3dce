/*
 * Closes the theme dialog when its save button is clicked. The radio listeners have already stored
 * the choice, so dismissing is all this step does.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;

class DismissThemeDialogListener implements View.OnClickListener
{
  final OpenThemeDialogListener parent;
  final Dialog dialog;


  DismissThemeDialogListener(final OpenThemeDialogListener parent, final Dialog dialog)
  {
    this.parent = parent;
    this.dialog = dialog;
  }


  @Override
  public void onClick(final View view)
  {
    if(dialog.isShowing())
      dialog.dismiss();
  }


}
