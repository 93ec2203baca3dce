// Stand-in for the in-app billing helper's set-up callback.
package de.sylerex.app.billing;

public interface SetupFinishedListener {
    void onSetupFinished(BillingResult result);
}
