/*
 * Handles the inventory query started after billing setup; on success it copies ownership of the
 * plus and training items into MainActivity's static flags.
 */
package de.sylerex.app.lite;

import de.sylerex.app.billing.BillingResult;
import de.sylerex.app.billing.Inventory;
import de.sylerex.app.billing.QueryInventoryFinishedListener;

class InventoryListener implements QueryInventoryFinishedListener
{
  final BillingSetupListener parent;


  InventoryListener(final BillingSetupListener billingListener)
  {
    parent = billingListener;
  }


  @Override
  public void onQueryInventoryFinished(final BillingResult result, final Inventory inventory)
  {
    if (result.isFailure())
    {
      // On failure the static flags keep whatever they held before.
      if (parent.activity.licenseChecker != null)
        parent.activity.licenseChecker.endAsyncOperation();
    }
    else
    {
      MainActivity.plusAccount = inventory.hasPurchase("plus");
      MainActivity.trainingAccount = inventory.hasPurchase("training");

      // Both branches call endAsyncOperation, behind the same null check, once the result has been
      // handled.
      if (parent.activity.licenseChecker != null)
        parent.activity.licenseChecker.endAsyncOperation();
    }
  }


}
