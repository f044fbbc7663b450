// Stand-in for Firebase Remote Config (firebase-config is not served on Maven Central), under the
// renamed names the app's copy of its internals uses: setConfigSettingsAsync, which stores the minimum
// fetch interval.
package firebaseconfig;

import java.util.concurrent.Callable;

public final class FetchTask implements Callable<Void> {
    private final FirebaseRemoteConfig remoteConfig;
    private final FetchSettings settings;

    public FetchTask(FirebaseRemoteConfig remoteConfig, FetchSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.fetchManager.frcMetadata.frcMetadata.edit().putLong("minimum_fetch_interval_in_seconds", settings.fetchSeconds).commit();
        return null;
    }
}
