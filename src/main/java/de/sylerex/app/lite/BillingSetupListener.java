/*
 * Handles the end of billing setup. On success it starts an inventory query and wires the premium
 * button to its click handler. On failure it does nothing, so that button gets no listener.
 */
package de.sylerex.app.lite;

import de.sylerex.app.billing.BillingResult;
import de.sylerex.app.billing.SetupFinishedListener;

class BillingSetupListener implements SetupFinishedListener
{
  final OptionsActivity activity;


  BillingSetupListener(final OptionsActivity activity)
  {
    this.activity = activity;
  }


  @Override
  public void onSetupFinished(final BillingResult result)
  {
    if (result.isSuccess())
    {
      activity.licenseChecker.queryInventory(new InventoryListener(this));
      activity.secondaryButton = (MenuButton) activity.findViewById(R.id.premium);
      activity.secondaryButton.setOnClickListener(new PremiumButtonClickListener(this));
    }
  }


}
