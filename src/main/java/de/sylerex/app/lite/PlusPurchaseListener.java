/*
 * Receives the result of the plus purchase. On success for the plus item, it sets the static plus
 * flag and persists PlusAccount, so the billing dialog shows the item as bought from then on.
 */
package de.sylerex.app.lite;

import de.sylerex.app.billing.BillingResult;
import de.sylerex.app.billing.Purchase;
import de.sylerex.app.billing.PurchaseFinishedListener;

class PlusPurchaseListener implements PurchaseFinishedListener
{
  final PlusBuyClickListener parent;


  PlusPurchaseListener(final PlusBuyClickListener parent)
  {
    this.parent = parent;
  }


  @Override
  public void onPurchaseFinished(final BillingResult result, final Purchase purchase)
  {
    if (result.isFailure())
    {
      if (parent.parent.parent.parent.activity.licenseChecker != null)
        parent.parent.parent.parent.activity.licenseChecker.endAsyncOperation();
    }
    else if (purchase.getSku().equals("plus"))
    {
      // A successful result for any other item changes no state and skips endAsyncOperation.
      MainActivity.plusAccount = true;
      parent.parent.parent.parent.activity.prefsEditor.putBoolean("PlusAccount", true);
      parent.parent.parent.parent.activity.prefsEditor.apply();

      if (parent.parent.parent.parent.activity.licenseChecker != null)
        parent.parent.parent.parent.activity.licenseChecker.endAsyncOperation();
    }

  }


}
