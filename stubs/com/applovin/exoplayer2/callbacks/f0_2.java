// Stand-in for Firebase Crashlytics' native-component interfaces (firebase-crashlytics is not served on
// Maven Central), under the renamed names crashlog/ uses (a renamed lambda): sets the bridge's
// delegate once the native component is available.
package com.applovin.exoplayer2.callbacks;

import crashlog.CrashlyticsBridge;
import crashlog.CrashlyticsDelegate;
import deferred.Provider;
import deferred.ProviderHandle;

public final class f0_2 implements Provider.ProviderListener {
    private final CrashlyticsBridge bridge;

    public f0_2(CrashlyticsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void invoke(ProviderHandle handle) {
        bridge.delegate.set((CrashlyticsDelegate) handle.get());
    }
}
