// Stand-in for Firebase Crashlytics' native-component interfaces (firebase-crashlytics is not served on
// Maven Central), under the renamed names crashlog/ uses: whenAvailable of a deferred component.
package events;

import deferred.Provider;

public interface EventBus {
    void subscribe(Provider.ProviderListener listener);
}
