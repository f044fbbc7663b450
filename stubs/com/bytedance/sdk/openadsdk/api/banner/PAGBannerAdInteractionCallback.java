// Stand-in for Pangle's PAGBannerAdInteractionCallback; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.banner;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

public abstract class PAGBannerAdInteractionCallback implements PAGBannerAdInteractionListener {

    public void onAdShowFailed(PAGErrorModel error) {
    }
}
