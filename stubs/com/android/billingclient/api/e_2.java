// Stand-in for Play Billing's QueryProductDetailsParams under the renamed name app/billing/flow uses.
package com.android.billingclient.api;

import java.util.List;

public final class e_2 {
    public final List<String> productIds;
    /**
     * One type for all ids here; the library gives each product its own type.
     */
    public final String productType;

    public e_2(List<String> productIds, String productType) {
        this.productIds = productIds;
        this.productType = productType;
    }
}
