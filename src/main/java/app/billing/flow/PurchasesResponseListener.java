/*
 * Callback that receives a billing result and a list of purchases.
 */
package app.billing.flow;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesResponseListener {

    /**
     * TaskRunnable passes null for the list.
     */
    void onPurchasesResponse(BillingResult billingResult, List<Purchase> list);
}
