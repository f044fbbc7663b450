// Stand-in for Play Billing's com.android.billingclient.api.Purchase: one owned product.
package com.android.billingclient.api;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class Purchase implements Serializable {
    private final String productId;
    private final String purchaseToken;
    boolean acknowledged;

    public Purchase(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** 1 = PURCHASED. */
    public int getPurchaseState() {
        // Always PURCHASED here; the library can also report PENDING.
        return 1;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
