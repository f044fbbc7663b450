// Stand-in for Firebase Remote Config (firebase-config is not served on Maven Central), under the
// renamed names the app's copy of its internals uses: FirebaseRemoteConfigSettings.
package firebaseconfig;

public final class FetchSettings {
    public final long fetchSeconds;

    public FetchSettings(Builder builder) {
        this.fetchSeconds = builder.fetchSeconds;
    }

    public static final class Builder {
        public long fetchSeconds;
    }
}
