// Stand-in for Play Billing's com.android.billingclient.api.BillingResult. The copied client
// internals in app/billing/flow write its fields a (response code) and b (debug message) directly.
package com.android.billingclient.api;

public class BillingResult {
    /**
     * Public and writable here, unlike the library, which keeps these private and sets them
     * through its builder.
     */
    public int a;
    public String b = "";

    public int getResponseCode() {
        return a;
    }

    public String getDebugMessage() {
        return b;
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }
}
