// Stand-in for Firebase's component Provider (firebase-components is not served on Maven Central).
package inject;

public interface ProviderHandle<T> {
    T get();
}
