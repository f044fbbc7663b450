/*
 * Mutable holder for the purchase token that ConsumePurchaseCallable and LifecycleDispatchRunnable
 * read; nothing here checks it.
 */
package app.billing.flow;

public final class ConsumeParams {
    public String purchaseToken;
}
