/* Stand-in for an obfuscated Google Analytics for Firebase (measurement) internal type, which the copied code in app/billing/flow is written against. */
package u5;

public interface j1_2 {
    void T(n6_2 data) throws android.os.RemoteException;
}
