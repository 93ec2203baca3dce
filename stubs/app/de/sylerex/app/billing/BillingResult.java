// Stand-in for the in-app billing helper's result of an operation.
package de.sylerex.app.billing;

public class BillingResult {
    private final boolean success;

    BillingResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailure() {
        return !success;
    }
}
