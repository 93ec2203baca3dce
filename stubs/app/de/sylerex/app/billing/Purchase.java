// Stand-in for the in-app billing helper's purchase record.
package de.sylerex.app.billing;

public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
