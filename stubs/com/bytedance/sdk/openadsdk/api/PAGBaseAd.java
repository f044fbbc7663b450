// Stand-in for the members Pangle's public ad classes share; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api;

import java.util.Map;

/**
 * Client-bidding notices and extra info of a loaded ad.
 */
public abstract class PAGBaseAd {

    public abstract void win(Double secondPrice);

    public abstract void loss(Double price, String adn, String code);

    public abstract void setPrice(Double price);

    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }
}
