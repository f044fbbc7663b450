/* Stand-in for an obfuscated Google Analytics for Firebase (measurement) internal type, which the copied code in app/billing/flow is written against. */
package u5;

public class d6_2 {
    public java.util.ArrayList r;

    public void e() {
    }

    public d6_2 j() {
        return this;
    }

    public void t() {
    }
}
