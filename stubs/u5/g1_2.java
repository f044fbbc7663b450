/* Stand-in for an obfuscated Google Analytics for Firebase (measurement) internal type, which the copied code in app/billing/flow is written against. */
package u5;

public final class g1_2 {
    public static java.util.List a = new java.util.ArrayList();
    public static f1_2 L = new f1_2();
}
