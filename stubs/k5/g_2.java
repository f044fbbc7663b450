/* Stand-in for an obfuscated Google Play services (AppSet ID) internal type, which the copied code in app/billing/flow is written against. */
package k5;

public class g_2 {
    public android.content.Context a;

    public static void a(android.content.Context context) throws f_2 {
    }
}
