package de.sylerex.app.billing;

import android.app.Activity;
import android.content.Context;

/** For tests alone: a store whose purchase flow ends paid. */
public class PaidLicenseChecker extends LicenseChecker {
    public PaidLicenseChecker(Context context) {
        super(context, "test");
    }

    @Override
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            PurchaseFinishedListener listener, String payload) {
        listener.onPurchaseFinished(new BillingResult(true), new Purchase(sku));
    }
}
