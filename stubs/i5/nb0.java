/* Stand-in for an obfuscated Google Mobile Ads internal type (com.google.android.gms.internal.ads), which the copied ad glue in app/viewmodel and app/raltefen is written against. */
package i5;

public class nb0 extends Thread {
    public nb0(String name) {
        super(String.valueOf(name));
    }
}
