/* Stand-in for an obfuscated Google Mobile Ads internal type (com.google.android.gms.internal.ads), which the copied code in app/billing/flow is written against. */
package i5;

public class pg0 {
    public void B(android.net.Uri uri) {
    }
}
