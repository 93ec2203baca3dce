/*
 * Turns the detailed inventory result into a billing dialog with one button per item. An owned
 * item shows a fixed label, and any other item shows its price and starts a purchase when clicked.
 * On failure no dialog appears. The two buttons are stored on OptionsActivity as tertiaryButton
 * and quaternaryButton.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.Window;

import de.sylerex.app.billing.BillingResult;
import de.sylerex.app.billing.Inventory;
import de.sylerex.app.billing.QueryInventoryFinishedListener;

class PurchaseDetailsListener implements QueryInventoryFinishedListener
{
  final PremiumButtonClickListener parent;


  PurchaseDetailsListener(final PremiumButtonClickListener parent)
  {
    this.parent = parent;
  }


  @Override
  public void onQueryInventoryFinished(final BillingResult result, final Inventory inventory)
  {
    if (result.isFailure())
    {
      if (parent.parent.activity.licenseChecker != null)
        parent.parent.activity.licenseChecker.endAsyncOperation();
    }
    else
    {
      if (parent.parent.activity.licenseChecker != null)
        parent.parent.activity.licenseChecker.endAsyncOperation();

      // Prices come from the details of the two items that PremiumButtonClickListener asked for.
      final String plusPrice = inventory.getSkuDetails("plus").getPrice();
      final String trainingPrice = inventory.getSkuDetails("training").getPrice();
      final Dialog dialog = new Dialog(parent.parent.activity);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.dialog_billing);

      parent.parent.activity.tertiaryButton = (MenuButton) dialog.findViewById(R.id.plusBuy);
      parent.parent.activity.quaternaryButton = (MenuButton) dialog.findViewById(R.id.trainingBuy);

      // Ownership is read from MainActivity's static flags, which the inventory and purchase
      // listeners set, not from this inventory. A button for an owned item gets no click listener.
      if (MainActivity.plusAccount)
        parent.parent.activity.tertiaryButton.setText("Gekauft");
      else
      {
        parent.parent.activity.tertiaryButton.setText(plusPrice);
        parent.parent.activity.tertiaryButton.setOnClickListener(new PlusBuyClickListener(this, dialog));
      }

      if (MainActivity.trainingAccount)
        parent.parent.activity.quaternaryButton.setText("Gekauft");
      else
      {
        parent.parent.activity.quaternaryButton.setText(trainingPrice);
        parent.parent.activity.quaternaryButton.setOnClickListener(new TrainingBuyClickListener(this, dialog));
      }

      dialog.show();
    }
  }


}
