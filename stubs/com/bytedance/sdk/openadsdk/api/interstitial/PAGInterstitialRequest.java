// Stand-in for Pangle's PAGInterstitialRequest; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.PAGRequest;

public class PAGInterstitialRequest extends PAGRequest {
}
