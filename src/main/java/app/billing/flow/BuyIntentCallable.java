/*
 * Defers a getBuyIntent call on billingClient.g so an executor can run it. The call receives the
 * stored API version, product id, product type and extras Bundle, plus the package name from e.
 * call() returns that call's result unchanged and lets a RemoteException propagate to whoever runs
 * it.
 */
package app.billing.flow;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class BuyIntentCallable implements Callable {

    public final com.android.billingclient.api.a_2 billingClient;

    public final int apiVersion;

    public final String productId;

    public final String productType;

    public final Bundle extraParams;

    public BuyIntentCallable(com.android.billingclient.api.a_2 billingClient, int apiVersion, String productId, String productType, com.android.billingclient.api.b_2 flowParams, Bundle extraParams) {
        this.billingClient = billingClient;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.productType = productType;
        this.extraParams = extraParams;
    }

    @Override
    public final Object call() throws RemoteException {
        com.android.billingclient.api.a_2 client = this.billingClient;
        return client.g.getBuyIntent(this.apiVersion, client.e.getPackageName(), this.productId, this.productType, this.extraParams);
    }
}
