/* Stand-in for an obfuscated measurement scripting internal type (Google Tag Manager runtime), which the copied code in app/billing/flow is written against. */
package o5;

/** A call handler: a lists the codes it handles. */
public class w_2 {
    public final java.util.ArrayList a = new java.util.ArrayList();

    public p_2 a(String name, i5.ls1 scope, java.util.List args) {
        throw new UnsupportedOperationException(name);
    }
}
