/*
 * Holds an app's auth and app check provider handles, plus the map of storage instances keyed by
 * host that StorageInstance.getInstance reads and fills while holding this object's lock.
 */
package storage;

import java.util.HashMap;

import core.App;
import inject.ProviderHandle;
import auth.AuthProvider;
import appcheck.AppCheckProvider;

public final class StorageComponent {

    public final ProviderHandle<AppCheckProvider> appCheckProvider;

    public final ProviderHandle<AuthProvider> authProvider;

    public final App app;

    public final HashMap instances = new HashMap();
    public StorageComponent(App app, ProviderHandle<AuthProvider> authProvider, ProviderHandle<AppCheckProvider> appCheckProvider) {
        this.app = app;
        this.authProvider = authProvider;
        this.appCheckProvider = appCheckProvider;
    }
}
