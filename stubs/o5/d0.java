/* Stand-in for an obfuscated measurement scripting internal type (Google Tag Manager runtime), which the copied code in app/billing/flow is written against. */
package o5;

public class d0 extends w_2 {
}
