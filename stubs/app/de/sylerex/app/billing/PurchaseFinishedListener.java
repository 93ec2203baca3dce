// Stand-in for the in-app billing helper's purchase callback.
package de.sylerex.app.billing;

public interface PurchaseFinishedListener {
    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
