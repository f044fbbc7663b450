// Stand-in for Pangle's PAGLoadListener (base of the public load listeners); the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api;

public interface PAGLoadListener<T> {

    void onAdLoaded(T ad);

    void onError(int code, String message);
}
