// Stand-in for the in-app billing helper's product details.
package de.sylerex.app.billing;

public class SkuDetails {
    private final String price;

    SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
