/* Stand-in for an obfuscated Google Mobile Ads internal type (com.google.android.gms.internal.ads), which the copied ad glue in app/raltefen is written against. */
package i5;

public class FallbackProvider {
}
