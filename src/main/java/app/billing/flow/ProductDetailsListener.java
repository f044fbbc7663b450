/*
 * Bridges the callback-style product details answer into a CompletableDeferred that a coroutine
 * awaits.
 */
package app.billing.flow;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CompletableDeferred;

/**
 * Completes the deferred of a suspending product details query with the service's answer.
 */
public final class ProductDetailsListener {
    public final CompletableDeferred<ProductDetailsResult> resultFlow;

    public ProductDetailsListener(CompletableDeferred<ProductDetailsResult> resultFlow) {
        this.resultFlow = resultFlow;
    }

    public final void onProductDetailsResponse(com.android.billingclient.api.c_2 billingResult, List productDetailsList) {
        // The list is copied into a new ArrayList. complete keeps only the first result, so a
        // later call leaves the deferred unchanged.
        this.resultFlow.complete(new ProductDetailsResult(billingResult, new ArrayList(productDetailsList)));
    }
}
