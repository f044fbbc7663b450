// Stand-in for Pangle's PAGRewardedRequest; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.reward;

import com.bytedance.sdk.openadsdk.api.PAGRequest;

public class PAGRewardedRequest extends PAGRequest {
}
