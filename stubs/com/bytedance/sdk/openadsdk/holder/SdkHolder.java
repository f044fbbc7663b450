// Stand-in for the Pangle SDK's instance holder; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.holder;

public class SdkHolder {

    private static final SdkHolder instance = new SdkHolder();

    public static SdkHolder getInstance() {
        return instance;
    }

    /** This stand-in is no released SDK version. */
    public String getSDKVersion() {
        return "stand-in";
    }
}
