/* Stand-in for an obfuscated Google Play services (AppSet ID) internal type, which the copied code in app/billing/flow is written against. */
package k5;

public class f_2 extends Exception {
    public f_2(String message) {
        super(message);
    }
}
