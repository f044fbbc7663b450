// Stand-in for Pangle's PAGRewardItem (type only); the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardItem {
}
