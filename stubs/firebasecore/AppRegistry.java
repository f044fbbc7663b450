// Stand-in for FirebaseApp (firebase-common is not served on Maven Central), as remoteconfig/
// uses it: the default app of this process and its components.
package firebasecore;

import android.content.Context;

import firebaseconfig.RemoteConfigComponent;

public final class AppRegistry {
    private static AppRegistry instance;

    public final Context context;
    private final RemoteConfigComponent remoteConfig;

    private AppRegistry(Context context) {
        this.context = context;
        this.remoteConfig = new RemoteConfigComponent(context);
    }

    /**
     * The default app, on this process's application as Firebase's start-up provider would; made
     * anew for another application (each test under Robolectric starts one).
     */
    public static synchronized AppRegistry getInstance() {
        Context context;
        try {
            context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process", e);
        }
        if (instance == null || instance.context != context) {
            instance = new AppRegistry(context);
        }
        return instance;
    }

    public <T> T get(Class<T> type) {
        return type.isInstance(remoteConfig) ? type.cast(remoteConfig) : null;
    }
}
