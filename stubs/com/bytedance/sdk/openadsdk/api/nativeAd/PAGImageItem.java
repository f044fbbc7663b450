// Stand-in for Pangle's PAGImageItem (type only); the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGImageItem {
}
