/* Stand-in for a renamed Google Mobile Ads internal, which the copied code in app/billing/flow is written against. */
package com.google.android.gms.ads.internal.client;

public final class zzba {
    private static final zzba INSTANCE = new zzba();

    public static zzba zzc() {
        return INSTANCE;
    }

    /** Every ad flag reads as off. */
    public Object get(adsinternal.AdFlag flag) {
        return Boolean.FALSE;
    }
}
