// Stand-in for Firebase Crashlytics' native-component interfaces (firebase-crashlytics is not served on
// Maven Central), under the renamed names crashlog/ uses.
package deferred;

public interface ProviderHandle<T> {
    T get();
}
