// Stand-in for the Pangle SDK's runtime context; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

/**
 * The context PAGSdk.init was given, fixed adapter-init limits (server settings in the SDK) and
 * the privacy flags, which no caller sets here (-1: not set).
 */
public class SdkContext {

    private static final SdkContext instance = new SdkContext();
    private volatile Context context;

    public static SdkContext getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getInitTimeout() {
        return 10000;
    }

    public int getReadTimeout() {
        return 10000;
    }

    public int getMaxRetry() {
        return 1;
    }

    public int getChildDirected() {
        return -1;
    }

    public int getGdprConsent() {
        return -1;
    }

    public int getDoNotSell() {
        return -1;
    }
}
