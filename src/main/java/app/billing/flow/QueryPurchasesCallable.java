/*
 * Runs the owned-purchases call for one product type on the thread that invokes call. It turns the
 * returned Bundle into a result and a purchase list for the listener. Any exception from the
 * service call is logged and answered with an error result and FixedList.EMPTY. call itself always
 * returns null.
 */
package app.billing.flow;

import android.os.Bundle;

import androidx.lifecycle.s0_2;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import playbilling.BillingLogs;
import playbilling.FixedList;

/**
 * Asks the service for the owned purchases of productType. Every path hands a result to the
 * listener.
 */
public final class QueryPurchasesCallable implements Callable {
    public final com.android.billingclient.api.a_2 billingClient;
    public final String productType;
    public final PurchasesResultListener listener;

    public QueryPurchasesCallable(com.android.billingclient.api.a_2 billingClient, String productType, PurchasesResultListener listener) {
        this.billingClient = billingClient;
        this.productType = productType;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        com.android.billingclient.api.a_2 client = this.billingClient;
        Bundle bundle;
        try {
            bundle = client.g.getPurchases(client.e.getPackageName(), productType);
        } catch (Exception e) {
            client.f.logEvent(s0_2.m(52, 9, com.android.billingclient.api.f_2.j));
            listener.onPurchasesResult(com.android.billingclient.api.f_2.j, FixedList.EMPTY);
            return null;
        }
        // The response code and debug message come from the bundle through BillingLogs, so a
        // failing code still arrives with whatever purchases the bundle holds.
        com.android.billingclient.api.c_2 billingResult = com.android.billingclient.api.f_2.a(
                BillingLogs.responseCode(bundle, "BillingClient"), BillingLogs.debugMessage(bundle, "BillingClient"));
        ArrayList<Purchase> purchases = (ArrayList<Purchase>) bundle.getSerializable("INAPP_PURCHASE_LIST");
        // A missing INAPP_PURCHASE_LIST becomes FixedList.EMPTY instead of null.
        listener.onPurchasesResult(billingResult, purchases == null ? FixedList.EMPTY : purchases);
        return null;
    }
}
