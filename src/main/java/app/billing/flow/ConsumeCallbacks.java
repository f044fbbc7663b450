/*
 * Two callbacks: one signals failure, the other carries a consume billing result.
 */
package app.billing.flow;

public interface ConsumeCallbacks {
    void onFailure();

    void onConsumeResult(com.android.billingclient.api.c_2 billingResult);
}
