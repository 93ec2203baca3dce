// Stand-in for the in-app billing helper and the store behind it. The stand-in store sells
// nothing: set-up succeeds, the inventory holds no purchase, and a purchase flow ends unpaid.
package de.sylerex.app.billing;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public class LicenseChecker {
    public LicenseChecker(Context context, String base64PublicKey) {
    }

    public void checkLicense(SetupFinishedListener listener) {
        listener.onSetupFinished(new BillingResult(true));
    }

    public void queryInventory(QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new BillingResult(true), new Inventory());
    }

    public void queryInventoryWithDetails(boolean querySkuDetails, List moreSkus,
            QueryInventoryFinishedListener listener) {
        Inventory inventory = new Inventory();
        for (Object sku : moreSkus) {
            inventory.details.put((String) sku, new SkuDetails("nicht erhältlich"));
        }
        listener.onQueryInventoryFinished(new BillingResult(true), inventory);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            PurchaseFinishedListener listener, String payload) {
        listener.onPurchaseFinished(new BillingResult(false), null);
    }

    public void endAsyncOperation() {
    }
}
