/* Stand-in for an obfuscated Google Analytics for Firebase (measurement) internal type, which the copied code in app/billing/flow is written against. */
package u5;

public class f_2 {
    public f_2 e;

    public Object x(String id, String key) {
        return null;
    }
}
