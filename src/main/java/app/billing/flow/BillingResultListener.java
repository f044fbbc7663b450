/*
 * Callback for a purchases query: one result object plus the purchases that were returned.
 */
package app.billing.flow;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Receives the answer of a purchases query.
 */
public interface BillingResultListener {
    void onPurchasesResult(com.android.billingclient.api.c_2 billingResult, List<Purchase> purchases);
}
