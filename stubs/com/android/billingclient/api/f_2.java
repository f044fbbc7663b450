// Stand-in for Play Billing's table of fixed billing results, under the renamed name the copied
// internals in app/billing/flow use.
package com.android.billingclient.api;

public final class f_2 {
    /** DEVELOPER_ERROR */
    public static final c_2 e = a(5, "Invalid purchases token.");
    /** SERVICE_DISCONNECTED */
    public static final c_2 j = a(-1, "Service connection is disconnected.");
    /** SERVICE_TIMEOUT */
    public static final c_2 k = a(-3, "Timeout communicating with service.");
    /** FEATURE_NOT_SUPPORTED */
    public static final c_2 o = a(-2, "Client does not support ProductDetails.");

    public static c_2 a(int responseCode, String debugMessage) {
        c_2 result = new c_2();
        result.a = responseCode;
        result.b = debugMessage;
        return result;
    }
}
