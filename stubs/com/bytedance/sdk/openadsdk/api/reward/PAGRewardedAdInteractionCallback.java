// Stand-in for Pangle's PAGRewardedAdInteractionCallback; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.reward;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

public abstract class PAGRewardedAdInteractionCallback implements PAGRewardedAdInteractionListener {

    public void onAdShowFailed(PAGErrorModel error) {
    }

    public void onUserEarnedRewardFail(PAGErrorModel error) {
    }

    @Override
    public void onUserEarnedRewardFail(int code, String message) {
        onUserEarnedRewardFail(new PAGErrorModel(code, message));
    }
}
