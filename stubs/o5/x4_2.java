/* Stand-in for an obfuscated measurement scripting internal type (Google Tag Manager runtime), which the copied code in app/billing/flow is written against. */
package o5;

public final class x4_2 {
    public static void c(i5.ls1 scope) {
    }
}
