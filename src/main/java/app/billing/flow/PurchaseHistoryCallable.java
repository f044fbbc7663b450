/*
 * Wraps a getPurchaseHistory call on billingClient.g so an executor can run it. The call receives
 * the package name from e along with the stored product type and continuation token. call()
 * returns the call's result unchanged and lets a RemoteException propagate.
 */
package app.billing.flow;

import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class PurchaseHistoryCallable implements Callable {

    public final com.android.billingclient.api.a_2 billingClient;

    public final String productType;

    public final String continuationToken;

    public PurchaseHistoryCallable(com.android.billingclient.api.a_2 billingClient, String productType, String continuationToken) {
        this.billingClient = billingClient;
        this.productType = productType;
        this.continuationToken = continuationToken;
    }

    @Override
    public final Object call() throws RemoteException {
        com.android.billingclient.api.a_2 client = this.billingClient;
        return client.g.getPurchaseHistory(client.e.getPackageName(), this.productType, this.continuationToken);
    }
}
