// Stand-in for the in-app billing helper's inventory callback.
package de.sylerex.app.billing;

public interface QueryInventoryFinishedListener {
    void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}
