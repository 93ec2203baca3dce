/*
 * Receives the result of the training purchase; on success for the training item, it sets the
 * static training flag and persists TrainingAccount for later billing dialogs.
 */
package de.sylerex.app.lite;

import de.sylerex.app.billing.BillingResult;
import de.sylerex.app.billing.Purchase;
import de.sylerex.app.billing.PurchaseFinishedListener;

class TrainingPurchaseListener implements PurchaseFinishedListener
{
  final TrainingBuyClickListener parent;


  TrainingPurchaseListener(final TrainingBuyClickListener parent)
  {
    this.parent = parent;
  }


  @Override
  public void onPurchaseFinished(final BillingResult result, final Purchase purchase)
  {
    // A failed result returns without changing anything or calling endAsyncOperation, while every
    // successful result reaches endAsyncOperation, whatever its item.
    if (!result.isFailure())
    {
      if (purchase.getSku().equals("training"))
      {
        MainActivity.trainingAccount = true;
        parent.parent.parent.parent.activity.prefsEditor.putBoolean("TrainingAccount", true);
        parent.parent.parent.parent.activity.prefsEditor.apply();
      }

      if (parent.parent.parent.parent.activity.licenseChecker != null)
        parent.parent.parent.parent.activity.licenseChecker.endAsyncOperation();
    }
  }


}
