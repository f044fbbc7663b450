// Stand-in for the Pangle SDK's ad loader factory; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.loader;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;
import com.bytedance.sdk.openadsdk.api.PAGRequest;
import com.bytedance.sdk.openadsdk.api.factory.IADLoader;

/**
 * Makes the loaders that ask Pangle's own ad network. That network cannot be reached here, so
 * every load answers no fill through the listener given, on the main looper.
 */
public class AdFactory {

    /** Pangle's error code for a request no ad filled. */
    public static final int NO_FILL = 20001;

    private static final IADLoader<PAGRequest, PAGLoadListener<?>> noFillLoader = (slotId, request, listener) ->
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "No fill"));

    public IADLoader createOpenAdLoader() {
        return noFillLoader;
    }

    public IADLoader createBannerAdLoader() {
        return noFillLoader;
    }

    public IADLoader createInterstitialAdLoader() {
        return noFillLoader;
    }

    public IADLoader createRewardAdLoader() {
        return noFillLoader;
    }
}
