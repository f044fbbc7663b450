// Stand-in for Firebase's App Check interop provider (firebase-appcheck-interop is not served on
// Maven Central).
package appcheck;

public interface AppCheckProvider {
    void init();
}
