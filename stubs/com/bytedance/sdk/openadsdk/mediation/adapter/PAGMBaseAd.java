// Stand-in for the Pangle SDK's mediation ad base; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.mediation.adapter;

public abstract class PAGMBaseAd {

    /** Whether the ad can still be shown; null when the adapter cannot tell. */
    public Boolean isAdAvailable() {
        return null;
    }
}
