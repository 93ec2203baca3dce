/*
 * On a premium button click, asks the license checker for inventory with details for the plus and
 * training items; PurchaseDetailsListener builds the billing dialog from them.
 */
package de.sylerex.app.lite;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class PremiumButtonClickListener implements View.OnClickListener
{
  final BillingSetupListener parent;


  PremiumButtonClickListener(final BillingSetupListener parent)
  {
    this.parent = parent;
  }


  @Override
  public void onClick(final View view)
  {
    final List moreSkus = new ArrayList();
    moreSkus.add("plus");
    moreSkus.add("training");

    if (parent.activity.licenseChecker != null)
      parent.activity.licenseChecker.endAsyncOperation();

    parent.activity.licenseChecker.queryInventoryWithDetails(true, moreSkus, new PurchaseDetailsListener(this));
  }


}
