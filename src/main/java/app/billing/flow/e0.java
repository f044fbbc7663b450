/*
 * Wraps one PurchasesResponseListener in a final field and adds no logic of its own.
 */
package app.billing.flow;

/**
 * Receiver of purchase updates: holds the client's purchases-updated listener in a, which may be
 * null.
 */
public final class e0 {
    public final PurchasesResponseListener a;

    public e0(PurchasesResponseListener listener) {
        this.a = listener;
    }
}
