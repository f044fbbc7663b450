/*
 * Sends an acknowledgePurchase request through billingClient.g and reports exactly one result to
 * the listener. That result is built from the returned Bundle, or is f_2.j if the call throws.
 * call() returns null on both paths, so the outcome travels only through the listener.
 */
package app.billing.flow;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.s0_2;

import java.util.concurrent.Callable;

import playbilling.BillingLogs;

public final class ConsumeCallable implements Callable {
    public final com.android.billingclient.api.a_2 billingClient;
    public final PurchaseHistoryParams consumeParams;
    public final ConsumeResultListener listener;

    /**
     * The field's type is ConsumeResultListener, but the constructor only accepts
     * BillingResultHandler, so the casts back to BillingResultHandler in call() succeed.
     */
    public ConsumeCallable(com.android.billingclient.api.a_2 billingClient, PurchaseHistoryParams consumeParams, BillingResultHandler listener) {
        this.billingClient = billingClient;
        this.consumeParams = consumeParams;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        com.android.billingclient.api.a_2 client = this.billingClient;
        PurchaseHistoryParams historyParams = this.consumeParams;
        ConsumeResultListener resultListener = this.listener;
        client.getClass();
        Bundle bundle;
        try {
            String packageName = client.e.getPackageName();
            Bundle extraParams = new Bundle();
            // The extras Bundle carries client.b under the key playBillingLibraryVersion.
            extraParams.putString("playBillingLibraryVersion", client.b);
            // historyParams.type is passed as the second argument, between the package name and
            // the extras.
            bundle = client.g.acknowledgePurchase(packageName, historyParams.type, extraParams);
        }catch(Exception e) {
            int logLevel = BillingLogs.logLevel;
            int logcat = Log.isLoggable("BillingClient", 5) ? 1 : 0;
            client.f.logEvent(s0_2.m(28, 3, com.android.billingclient.api.f_2.j));
            ((BillingResultHandler) resultListener).onResult(com.android.billingclient.api.f_2.j);
            return null;
        }

        // Both the code and the message are pulled out of the Bundle by BillingLogs helpers under
        // the BillingClient tag, then copied into a fresh c_2.
        int responseCode = BillingLogs.responseCode(bundle, "BillingClient");
        String debugMessage = BillingLogs.debugMessage(bundle, "BillingClient");
        com.android.billingclient.api.c_2 billingResult = new com.android.billingclient.api.c_2();
        billingResult.a = responseCode;
        billingResult.b = debugMessage;
        ((BillingResultHandler) resultListener).onResult(billingResult);
        return null;
    }
}
