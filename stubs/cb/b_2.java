/* Stand-in for an obfuscated Google Mobile Ads internal type (com.google.android.gms.internal.ads), which the copied code in app/billing/flow is written against. */
package cb;

public class b_2 implements Runnable {
    @Override
    public void run() {
    }
}
