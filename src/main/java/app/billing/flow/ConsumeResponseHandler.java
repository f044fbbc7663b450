/*
 * Callback for one consume result, typed as a ConsumeListener so it can stand wherever that type
 * is expected.
 */
package app.billing.flow;

/**
 * Receives the result of a consume request with the consumed purchase token.
 */
public interface ConsumeResponseHandler extends ConsumeListener {
    void onConsumeResponse(com.android.billingclient.api.c_2 billingResult, String purchaseToken);
}
