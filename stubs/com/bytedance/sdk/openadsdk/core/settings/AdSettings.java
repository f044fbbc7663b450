// Stand-in for the Pangle SDK's settings of one adn in a slot; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.core.settings;

import org.json.JSONObject;

/**
 * One adn line of a slot's settings, read from its settings JSON.
 */
public class AdSettings {

    private final String adnName;
    private final String adnSlotId;
    private final String serverParams;
    private final String showPrice;
    private final int priority;
    private final int adType;
    private final long timeout;
    private final long cacheDuration;

    public AdSettings(JSONObject json) {
        adnName = json.optString("adn_name");
        adnSlotId = json.optString("adn_slot_id");
        serverParams = json.optString("server_params", null);
        showPrice = json.optString("show_price", "0");
        priority = json.optInt("priority");
        adType = json.optInt("ad_type");
        timeout = json.optLong("timeout");
        cacheDuration = json.optLong("cache_duration");
    }

    public String getAdnName() {
        return adnName;
    }

    public String getAdnSlotId() {
        return adnSlotId;
    }

    /** The adn's parameters as JSON text, e.g. {"adn_slot_id": "..."}. */
    public String getServerParams() {
        return serverParams;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public int getPriority() {
        return priority;
    }

    public int getAdType() {
        return adType;
    }

    /** In ms. */
    public long getTimeout() {
        return timeout;
    }

    /** In ms. */
    public long getCacheDuration() {
        return cacheDuration;
    }
}
