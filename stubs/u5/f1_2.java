/* Stand-in for an obfuscated Google Analytics for Firebase (measurement) internal type, which the copied code in app/billing/flow is written against. */
package u5;

/** A flag: a is its key, a(...) its value. */
public class f1_2 {
    public String a;

    public Object a(Object value) {
        return value;
    }
}
