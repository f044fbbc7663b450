/*
 * When run, gives a waiting product details query an answer through ProductDetailsListener, the
 * same listener type the query itself answers through.
 */
package app.billing.flow;

import androidx.lifecycle.s0_2;

import java.util.ArrayList;

/**
 * Timeout fallback of a product details query: reports SERVICE_TIMEOUT with an empty list.
 */
public final class ProductDetailsTimeoutRunnable implements Runnable {
    public final com.android.billingclient.api.a_2 billingClient;
    public final ProductDetailsListener listener;

    public ProductDetailsTimeoutRunnable(com.android.billingclient.api.a_2 billingClient, ProductDetailsListener listener) {
        this.billingClient = billingClient;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The event is logged before the listener is called.
        billingClient.f.logEvent(s0_2.m(24, 7, com.android.billingclient.api.f_2.k));
        listener.onProductDetailsResponse(com.android.billingclient.api.f_2.k, new ArrayList());
    }
}
