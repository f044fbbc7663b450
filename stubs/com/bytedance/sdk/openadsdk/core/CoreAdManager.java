// Stand-in for the Pangle SDK's core manager; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.event.AdEvent;

public class CoreAdManager {

    private static final AdNetLoader<AdEvent> adNetLoader = new AdNetLoader<>();

    public static AdNetLoader<AdEvent> getAdNetLoader() {
        return adNetLoader;
    }
}
