/* Stand-in for a renamed Google Mobile Ads internal, which the copied code in app/billing/flow is written against. */
package com.google.android.gms.ads.internal.client;

public class zze {
}
