/* Stand-in for a renamed Google Mobile Ads internal, which the copied code in app/billing/flow is written against. */
package adsinternal;

public interface PlayerListener {
}
