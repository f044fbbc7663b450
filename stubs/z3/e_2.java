/* Stand-in for an obfuscated measurement scripting internal type (Google Tag Manager runtime), which the copied code in app/billing/flow is written against. */
package z3;

public interface e_2 {
    Object apply(Object obj);
}
