/*
 * Closes the options dialog it was built with when that dialog's button is clicked; the isShowing
 * check makes a repeated click do nothing.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;

class DismissOptionsDialogListener implements View.OnClickListener
{
  final OpenOptionsDialogListener parent;
  final Dialog dialog;


  DismissOptionsDialogListener(final OpenOptionsDialogListener parent, final Dialog dialog)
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
