// Stand-in for Pangle's PAGSdk; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.mediation.init.AdapterInitManager;

/**
 * Starts the SDK: the first init keeps the context for later loads and initialises the mediation
 * adapters; every init then reports success to its callback on the main looper.
 */
public class PAGSdk {

    private static boolean initialized;

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        synchronized (PAGSdk.class) {
            if (!initialized) {
                initialized = true;
                Logger.setDebug(config.debugLog);
                SdkContext.getInstance().setContext(context.getApplicationContext());
                AdapterInitManager.getInstance().init(context.getApplicationContext());
            }
        }
        // Every call posts success; fail is never called here, while the Pangle SDK reports a
        // failed init through fail.
        new Handler(Looper.getMainLooper()).post(callback::success);
    }

    public interface PAGInitCallback {

        void success();

        void fail(int code, String message);
    }
}
