/* Stand-in for an obfuscated Google Analytics for Firebase (measurement) internal type, which the copied code in app/billing/flow is written against. */
package u5;

public class d5_2 {
    public j1_2 f;
    public n6_2 c;

    public void q() {
    }
}
