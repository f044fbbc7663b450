/* Stand-in for a renamed Google Mobile Ads internal, which the copied code in app/billing/flow is written against. */
package adsinternal;

public class PlayerView implements PlayerListener {
    public java.lang.ref.WeakReference<AdWebView> adViewRef = new java.lang.ref.WeakReference<>(null);
}
