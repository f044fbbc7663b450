// Stand-in for Firebase Remote Config (firebase-config is not served on Maven Central), under the
// renamed names the app's copy of its internals uses: the component that holds the default instance.
package firebaseconfig;

import android.content.Context;

import java.util.Objects;

public final class RemoteConfigComponent {
    private final Context context;
    private FirebaseRemoteConfig instance;

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    /** The default instance; made anew when the remoteconfig.file setting names another file. */
    public synchronized FirebaseRemoteConfig getDefault() {
        String file = System.getProperty("remoteconfig.file");
        if (instance == null || !Objects.equals(file, instance.file)) {
            instance = new FirebaseRemoteConfig(context, file);
        }
        return instance;
    }
}
