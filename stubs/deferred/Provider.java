// Stand-in for Firebase Crashlytics' native-component interfaces (firebase-crashlytics is not served on
// Maven Central), under the renamed names crashlog/ uses: a component that may become available later.
package deferred;

public interface Provider<T> {
    /** Runs once the component is available, with a handle to it. */
    interface ProviderListener<T> {
        void invoke(ProviderHandle<T> handle);
    }
}
