// Stand-in for Pangle's PAGRequest (base of the ad requests); the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api;

public class PAGRequest {

    private String adString;

    /** The bid payload to render, for a load that won a bid. */
    public void setAdString(String adString) {
        this.adString = adString;
    }
}
