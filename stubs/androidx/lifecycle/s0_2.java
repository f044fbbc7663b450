/*
 * Stand-in for a renamed Play Billing internal that builds a telemetry failure event (reason,
 * operation, billing result); it is not part of androidx.lifecycle. app/billing/flow calls m().
 */
package androidx.lifecycle;

import com.android.billingclient.api.BillingResult;

import p5.d3_2;

public final class s0_2 {
    public static d3_2 m(int reason, int operation, BillingResult result) {
        return new d3_2(reason, operation, result.getResponseCode());
    }
}
