/*
 * Completes its CompletableDeferred with a PurchasesResult on each onPurchasesResult call.
 * BillingOperations creates it with the deferred it then awaits. Once the deferred is complete,
 * complete returns false, so later answers, such as one arriving after a timeout answer, change
 * nothing.
 */
package app.billing.flow;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CompletableDeferred;

import java.util.List;

public final class PurchasesResultListener implements BillingResultListener {
    public final CompletableDeferred<PurchasesResult> resultFlow;

    public PurchasesResultListener(CompletableDeferred<PurchasesResult> resultFlow) {
        this.resultFlow = resultFlow;
    }

    @Override
    public final void onPurchasesResult(com.android.billingclient.api.c_2 billingResult, List<Purchase> purchases) {
        // A null argument throws here, before the deferred is touched, so the awaiting caller is
        // not resumed.
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(purchases, "purchases");
        com.android.billingclient.api.c_2 result = billingResult;
        java.util.List<Purchase> purchases2 = purchases;
        this.resultFlow.complete(new PurchasesResult(result, purchases2));
    }
}
