/* Stand-in for an obfuscated measurement scripting internal type (Google Tag Manager runtime), which the copied code in app/billing/flow is written against. */
package o5;

public class q_2 implements p_2 {
    public String c;
    public java.util.ArrayList d = new java.util.ArrayList();
}
