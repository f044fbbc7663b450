// Stand-in for Firebase's FirebaseApp (firebase-common is not served on Maven Central), as the
// storage copies in storage/ use it: the application context and the storage component.
package core;

import android.content.Context;

import storage.StorageComponent;

public final class App {
    private static App instance;

    public final Context context;
    private final StorageComponent storage;

    private App(Context context) {
        this.context = context;
        this.storage = new StorageComponent(this, null, null);
    }

    public static synchronized App getInstance(Context context) {
        if (instance == null) {
            instance = new App(context.getApplicationContext());
        }
        return instance;
    }

    public void checkInit() {
    }

    /**
     * Null for any type but storage here; the real app serves every registered component.
     */
    public <T> T get(Class<T> type) {
        return type.isInstance(storage) ? type.cast(storage) : null;
    }
}
