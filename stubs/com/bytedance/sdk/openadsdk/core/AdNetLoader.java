// Stand-in for the Pangle SDK's ad server request; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;
import com.bytedance.sdk.openadsdk.core.model.AdResponseData;
import com.bytedance.sdk.openadsdk.loader.AdFactory;

/**
 * Asks the ad server for a slot. There is no ad server on this machine, so every request answers
 * no fill, on the calling thread.
 */
public class AdNetLoader<T> {

    public void loadAd(AdSlot adSlot, Object extra, int durationSlotType, AdLoadCallback callback) {
        callback.onError(AdFactory.NO_FILL, "No fill: no ad server here");
    }

    public interface AdLoadCallback {

        void onError(int code, String message);

        void onSuccess(AdResponseData data, AdResponse response);
    }
}
