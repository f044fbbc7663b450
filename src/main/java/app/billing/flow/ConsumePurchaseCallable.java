/*
 * Consumes a purchase by token through billingClient.g and answers the listener once with a result
 * and the same token. The flag l picks between two calls. One returns only an int code; the other
 * takes an extras Bundle and returns a Bundle. call() returns null on every path.
 */
package app.billing.flow;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.s0_2;

import java.util.concurrent.Callable;

import playbilling.BillingLogs;

public final class ConsumePurchaseCallable implements Callable {
    public final com.android.billingclient.api.a_2 billingClient;
    public final ConsumeParams params;
    public final ConsumeListener listener;

    /**
     * The constructor takes a ConsumeResponseHandler and stores it as ConsumeListener, so the
     * later casts back to ConsumeResponseHandler hold.
     */
    public ConsumePurchaseCallable(com.android.billingclient.api.a_2 billingClient, ConsumeParams params, ConsumeResponseHandler listener) {
        this.billingClient = billingClient;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        com.android.billingclient.api.a_2 client = this.billingClient;
        ConsumeParams consumeParams = this.params;
        ConsumeListener consumeListener = this.listener;
        String debugMessage;
        Bundle response;
        com.android.billingclient.api.c_2 billingResult = null;
        client.getClass();
        String purchaseToken = consumeParams.purchaseToken;
        try {
            BillingLogs.verbose("BillingClient", "Consuming purchase with token: " + purchaseToken);
            int responseCode;
            // With l false, consumePurchase returns the code directly, and the debug message is
            // left as "".
            if(!client.l) {
                responseCode = client.g.consumePurchase(client.e.getPackageName(), purchaseToken);
                debugMessage = "";
            }else {
                String packageName = client.e.getPackageName();
                Bundle extraParams = new Bundle();
                if(client.l) {
                    extraParams.putString("playBillingLibraryVersion", client.b);
                }
                response = client.g.consumePurchaseWithParams(packageName, purchaseToken, extraParams);
                // getInt yields 0 when RESPONSE_CODE is absent, and the check below reads 0 as
                // success.
                responseCode = response.getInt("RESPONSE_CODE");
                debugMessage = BillingLogs.debugMessage(response, "BillingClient");
            }
            billingResult = new com.android.billingclient.api.c_2();
            billingResult.a = responseCode;
            billingResult.b = debugMessage;
            // Both branches answer the listener with the same arguments. Only a non-zero code is
            // logged, as event 23 with code 4.
            if(responseCode == 0) {
                BillingLogs.verbose("BillingClient", "Successfully consumed purchase.");
                ((ConsumeResponseHandler) consumeListener).onConsumeResponse(billingResult, purchaseToken);
            }else {
                int logcat = Log.isLoggable("BillingClient", 5) ? 1 : 0;
                client.f.logEvent(s0_2.m(23, 4, billingResult));
                ((ConsumeResponseHandler) consumeListener).onConsumeResponse(billingResult, purchaseToken);
            }
        }catch(Exception e) {
            int logLevel = BillingLogs.logLevel;
            int logcat2 = Log.isLoggable("BillingClient", 5) ? 1 : 0;
            client.f.logEvent(s0_2.m(29, 4, com.android.billingclient.api.f_2.j));
            ((ConsumeResponseHandler) consumeListener).onConsumeResponse(com.android.billingclient.api.f_2.j, purchaseToken);
        }
        return null;
    }
}
