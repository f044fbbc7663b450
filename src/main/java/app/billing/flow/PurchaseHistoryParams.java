/*
 * A plain mutable holder; type stays null until it is assigned.
 */
package app.billing.flow;

/**
 * Acknowledge request: type holds the purchase token to acknowledge.
 */
public final class PurchaseHistoryParams {
    public String type;
}
