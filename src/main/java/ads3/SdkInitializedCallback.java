/*
 * Runs the callback Runnable, if one is set, once the AppLovin SDK reports that it has
 * initialized.
 */
package ads3;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class SdkInitializedCallback implements AppLovinSdk.SdkInitializationListener {
    public final Runnable callback = null;

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration sdkConfig) {
        Runnable r = this.callback;
        if (r != null) {
            r.run();
        }
    }
}
