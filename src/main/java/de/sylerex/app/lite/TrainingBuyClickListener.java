/*
 * Starts the purchase flow for the training item from the billing dialog, reaching the activity
 * through three parent links, and then closes the dialog; TrainingPurchaseListener receives the
 * result.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;

class TrainingBuyClickListener implements View.OnClickListener
{
  final PurchaseDetailsListener parent;
  final Dialog dialog;


  TrainingBuyClickListener(final PurchaseDetailsListener parent, final Dialog dialog)
  {
    this.parent = parent;
    this.dialog = dialog;
  }


  @Override
  public void onClick(final View view)
  {
    if (parent.parent.parent.activity.licenseChecker != null)
      parent.parent.parent.activity.licenseChecker.endAsyncOperation();

    parent.parent.parent.activity.licenseChecker.launchPurchaseFlow(parent.parent.parent.activity, "training", 10001, new TrainingPurchaseListener(this), "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");

    // Dismissal follows the launch call, whatever the outcome of the purchase.
    if(dialog.isShowing())
      dialog.dismiss();
  }


}
