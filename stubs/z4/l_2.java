/* Stand-in for an obfuscated Google Analytics for Firebase (measurement) internal type, which the copied code in app/billing/flow is written against. */
package z4;

public final class l_2 {
    public static void h(Object value) {
    }
}
