/* Stand-in for an obfuscated Google Analytics for Firebase (measurement) internal type, which the copied code in app/billing/flow is written against. */
package u5;

public class j2_2 {
    public f_2 i;

    public j2_2 o() {
        return this;
    }

    public String k() {
        return null;
    }
}
