// Stand-in for Play Billing's BillingResult under the renamed name the copied internals in
// app/billing/flow use (new c_2(), then fields a and b).
package com.android.billingclient.api;

public class c_2 extends BillingResult {
}
