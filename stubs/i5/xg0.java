/* Stand-in for an obfuscated Google Mobile Ads internal type (com.google.android.gms.internal.ads), which the copied code in app/billing/flow is written against. */
package i5;

public class xg0 {
    public pg0 o;
}
