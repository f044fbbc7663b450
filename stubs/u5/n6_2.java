/* Stand-in for an obfuscated Google Analytics for Firebase (measurement) internal type, which the copied code in app/billing/flow is written against. */
package u5;

public class n6_2 {
    public n6_2 h;

    public n6_2 c() {
        return this;
    }

    public void a(String message) {
    }

    public void b(Object error, String message) {
    }
}
