/*
 * Runs the product details call on whatever thread invokes call. It turns the returned Bundle into
 * a result object and a list for ProductDetailsListener. Any exception from the service call is
 * logged and answered with an error result and an empty list. call itself always returns null.
 */
package app.billing.flow;

import android.os.Bundle;

import androidx.lifecycle.s0_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import playbilling.BillingLogs;

/**
 * Asks the service for the details of params' products. Every path hands a result to the listener.
 */
public final class QueryProductDetailsCallable implements Callable {
    public final com.android.billingclient.api.a_2 billingClient;
    public final com.android.billingclient.api.e_2 params;
    public final ProductDetailsListener listener;

    public QueryProductDetailsCallable(com.android.billingclient.api.a_2 billingClient, com.android.billingclient.api.e_2 params, ProductDetailsListener listener) {
        this.billingClient = billingClient;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        com.android.billingclient.api.a_2 client = this.billingClient;
        Bundle bundle;
        try {
            bundle = client.g.getProductDetails(client.e.getPackageName(), params.productType, params.productIds);
        } catch (Exception e) {
            client.f.logEvent(s0_2.m(43, 7, com.android.billingclient.api.f_2.j));
            listener.onProductDetailsResponse(com.android.billingclient.api.f_2.j, new ArrayList());
            return null;
        }
        // BillingLogs reads the response code and the debug message out of the bundle.
        com.android.billingclient.api.c_2 billingResult = com.android.billingclient.api.f_2.a(
                BillingLogs.responseCode(bundle, "BillingClient"), BillingLogs.debugMessage(bundle, "BillingClient"));
        ArrayList details = (ArrayList) bundle.getSerializable("DETAILS_LIST");
        // A bundle without DETAILS_LIST still reports its response code, paired with an empty
        // list.
        listener.onProductDetailsResponse(billingResult, details == null ? new ArrayList() : details);
        return null;
    }
}
