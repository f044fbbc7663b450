// Stand-in for the Pangle SDK's ad server answer for one ad; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.core.model;

/**
 * The winning adn, its price and its bid payload. No ad server answers here, so none is made.
 */
public class AdMeta {

    private String adnName;
    private String price;
    private String bidResponse;

    public String getAdnName() {
        return adnName;
    }

    public String getPrice() {
        return price;
    }

    public String getBidResponse() {
        return bidResponse;
    }
}
