/* Stand-in for an obfuscated Google Mobile Ads internal type (com.google.android.gms.internal.ads), which the copied code in app/billing/flow is written against. */
package i5;

public class bh0 {
    public e4.c_2 b;
}
