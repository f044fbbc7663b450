/*
 * Turns callback-style billing requests into suspending calls. Each method creates a
 * CompletableDeferred and wraps it in a listener. It then either answers that listener at once
 * with an error result and an empty list, or hands a callable plus a timeout runnable to
 * billingClient.o with a 30000 ms limit. Whichever path runs, the listener completes the deferred,
 * and the method returns what await gives on the caller's Continuation. Each immediate-answer
 * branch first logs an event through billingClient.f.
 */
package app.billing.flow;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;
import androidx.lifecycle.s0_2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

import java.util.ArrayList;

import playbilling.BillingLogs;
import playbilling.FixedList;
import playbilling.ListBase;
import playbilling.ListFactory;

public final class BillingOperations {
    /**
     * Resolves with whatever ProductDetailsListener completes. Three guards answer at once with an
     * empty ArrayList: i() false gives f_2.j, p false gives f_2.o, and a null return from o gives
     * the result of m(). Events are logged with codes 2, 20 and 25, each paired with 7.
     */
    @RecentlyNullable
    public static final Object queryProductDetails(@RecentlyNonNull com.android.billingclient.api.a_2 billingClient, @RecentlyNonNull com.android.billingclient.api.e_2 params, @RecentlyNonNull Continuation completion) {
        // A null parent Job leaves the deferred unattached to any enclosing job, so only the
        // listener completes it.
        CompletableDeferred resultDeferred = CompletableDeferredKt.CompletableDeferred((Job) null);
        ProductDetailsListener listener = new ProductDetailsListener(resultDeferred);
        if(!billingClient.i()) {
            billingClient.f.logEvent(s0_2.m(2, 7, com.android.billingclient.api.f_2.j));
            listener.onProductDetailsResponse(com.android.billingclient.api.f_2.j, new ArrayList());
        }else if(!billingClient.p) {
            int logLevel = BillingLogs.logLevel;
            int logcat = Log.isLoggable("BillingClient", 5) ? 1 : 0;
            billingClient.f.logEvent(s0_2.m(20, 7, com.android.billingclient.api.f_2.o));
            listener.onProductDetailsResponse(com.android.billingclient.api.f_2.o, new ArrayList());
        }else if(billingClient.o(new QueryProductDetailsCallable(billingClient, params, listener), 30000L, new ProductDetailsTimeoutRunnable(billingClient, listener), billingClient.k()) == null) {
            com.android.billingclient.api.c_2 connectionResult = billingClient.m();
            billingClient.f.logEvent(s0_2.m(25, 7, connectionResult));
            listener.onProductDetailsResponse(connectionResult, new ArrayList());
        }

        // await returns the value if the deferred is already complete, as in the immediate-answer
        // branches; otherwise it suspends until the listener completes it.
        return resultDeferred.await(completion);
    }

    /**
     * Queries purchases for queryPurchasesParams.productType and resolves with the PurchasesResult
     * that PurchasesResultListener builds. The guards mirror queryProductDetails, but events are
     * logged with 9 as their second number.
     */
    @RecentlyNullable
    public static final Object consumePurchase(@RecentlyNonNull com.android.billingclient.api.a_2 builder, @RecentlyNonNull ProductParams queryPurchasesParams, @RecentlyNonNull Continuation completion) {
        CompletableDeferred goalDeferred = CompletableDeferredKt.CompletableDeferred((Job) null);
        PurchasesResultListener listener = new PurchasesResultListener(goalDeferred);
        com.android.billingclient.api.a_2 billingClient = builder;
        builder.getClass();
        String productType = queryPurchasesParams.productType;
        if(!billingClient.i()) {
            billingClient.f.logEvent(s0_2.m(2, 9, com.android.billingclient.api.f_2.j));
            ListFactory factory = ListBase.FACTORY;
            listener.onPurchasesResult(com.android.billingclient.api.f_2.j, FixedList.EMPTY);
        }else if(TextUtils.isEmpty(productType)) {
            int logLevel = BillingLogs.logLevel;
            int logcat = Log.isLoggable("BillingClient", 5) ? 1 : 0;
            billingClient.f.logEvent(s0_2.m(50, 9, com.android.billingclient.api.f_2.e));
            ListFactory factory = ListBase.FACTORY;
            listener.onPurchasesResult(com.android.billingclient.api.f_2.e, FixedList.EMPTY);
        }else if(billingClient.o(new QueryPurchasesCallable(billingClient, productType, listener), 30000L, new MultiTaskRunnable(0, billingClient, listener), billingClient.k()) == null) {
            com.android.billingclient.api.c_2 connectionResult = billingClient.m();
            billingClient.f.logEvent(s0_2.m(25, 9, connectionResult));
            ListFactory factory = ListBase.FACTORY;
            listener.onPurchasesResult(connectionResult, FixedList.EMPTY);
        }

        // As in queryProductDetails, this returns at once if a guard already completed the
        // deferred.
        return goalDeferred.await(completion);
    }
}
