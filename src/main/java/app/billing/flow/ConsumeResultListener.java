package app.billing.flow;

/**
 * Listener type of an acknowledge request; its callback is in BillingResultHandler.
 */
public interface ConsumeResultListener {
}
