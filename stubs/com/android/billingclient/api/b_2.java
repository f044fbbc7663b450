// Stand-in for Play Billing's BillingFlowParams under the renamed name app/billing/flow uses;
// BuyIntentCallable takes it and reads nothing from it.
package com.android.billingclient.api;

/**
 * Empty here; the library's flow params carry the products to buy.
 */
public final class b_2 {
}
