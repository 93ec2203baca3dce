// Stand-in for the in-app billing helper's inventory: the products asked for, and the purchases
// owned, of which the stand-in store has none.
package de.sylerex.app.billing;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Inventory {
    final Map<String, SkuDetails> details = new HashMap<>();
    final Set<String> purchases = new HashSet<>();

    public boolean hasPurchase(String sku) {
        return purchases.contains(sku);
    }

    public SkuDetails getSkuDetails(String sku) {
        return details.get(sku);
    }
}
