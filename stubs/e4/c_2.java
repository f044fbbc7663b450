/* Stand-in for an obfuscated Google Mobile Ads internal type (com.google.android.gms.internal.ads), which the copied code in app/billing/flow is written against. */
package e4;

public class c_2 {
    public Object c;
}
