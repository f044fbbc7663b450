/*
 * Entry point for one storage host, holding the app and provider handles that DownloadUrlTask
 * reads. getInstance accepts only a null URL or a bucket URL with no path. It returns a single
 * cached instance per host from the app's StorageComponent, creating it on first request. The
 * constructor initializes the app check provider when one is present.
 */
package storage;

import android.net.Uri;
import android.text.TextUtils;

import preconditions.Checks;

import core.App;
import inject.ProviderHandle;
import auth.AuthProvider;
import appcheck.AppCheckProvider;

public final class StorageInstance {
    public final App app;
    public final ProviderHandle<AuthProvider> authProvider;
    public final ProviderHandle<AppCheckProvider> appCheckProvider;
    public final String host;

    public StorageInstance(String host, App app, ProviderHandle<AuthProvider> authProvider, ProviderHandle<AppCheckProvider> appCheckProvider) {
        this.host = host;
        this.app = app;
        this.authProvider = authProvider;
        this.appCheckProvider = appCheckProvider;
        if (appCheckProvider != null && appCheckProvider.get() != null) {
            appCheckProvider.get().init();
        }
    }

    public static StorageInstance getInstance(App firebaseApp, Uri bucketUrl) {
        String host = null;
        if (bucketUrl != null) {
            host = bucketUrl.getHost();
        }
        if (bucketUrl == null || TextUtils.isEmpty(bucketUrl.getPath())) {
            StorageComponent component = firebaseApp.get(StorageComponent.class);
            Checks.checkNotNull(component, "Firebase Storage component is not present.");
            // The lock on the component makes concurrent callers for the same host share one
            // instance.
            synchronized (component) {
                // HashMap accepts a null key, so the null-host instance is cached like any other.
                StorageInstance instance = (StorageInstance) component.instances.get(host);
                if (instance == null) {
                    instance = new StorageInstance(host, component.app, component.authProvider, component.appCheckProvider);
                    component.instances.put(host, instance);
                }
                return instance;
            }
        }
        throw new IllegalArgumentException("The storage Uri cannot contain a path element.");
    }
}
