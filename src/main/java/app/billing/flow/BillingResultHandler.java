/*
 * Callback for one acknowledge result, typed as a ConsumeResultListener.
 */
package app.billing.flow;

/**
 * Receives the result of an acknowledge request.
 */
public interface BillingResultHandler extends ConsumeResultListener {
    void onResult(com.android.billingclient.api.c_2 billingResult);
}
