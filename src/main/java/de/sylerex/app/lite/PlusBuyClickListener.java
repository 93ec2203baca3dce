/*
 * Starts the purchase flow for the plus item from the billing dialog, reaching the activity
 * through three parent links, and then closes that dialog; PlusPurchaseListener receives the
 * result.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;

class PlusBuyClickListener implements View.OnClickListener
{
  final PurchaseDetailsListener parent;
  final Dialog dialog;


  PlusBuyClickListener(final PurchaseDetailsListener parent, final Dialog dialog)
  {
    this.parent = parent;
    this.dialog = dialog;
  }


  @Override
  public void onClick(final View view)
  {
    if (parent.parent.parent.activity.licenseChecker != null)
      parent.parent.parent.activity.licenseChecker.endAsyncOperation();

    parent.parent.parent.activity.licenseChecker.launchPurchaseFlow(parent.parent.parent.activity, "plus", 10001, new PlusPurchaseListener(this), "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");

    // The dialog is dismissed right after the launch call, whatever the outcome of the purchase.
    if (dialog.isShowing())
      dialog.dismiss();
  }


}
