// Stand-in for the Pangle SDK's server settings; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.core.settings;

import com.bytedance.sdk.openadsdk.mediation.log.MediationLogger;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Settings the SDK would fetch from its settings server. None is fetched here: no adn is
 * configured, and every slot is mediated by the built-in Pangle adapter alone.
 */
public class SdkSettings {

    private static final SdkSettings instance = new SdkSettings();
    private final AdnInitSettings adnInitSettings = new AdnInitSettings();
    private final MediationSettings mediationSettings = new MediationSettings();

    public static SdkSettings getInstance() {
        return instance;
    }

    public AdnInitSettings getAdnInitSettings() {
        return adnInitSettings;
    }

    public MediationSettings getMediationSettings() {
        return mediationSettings;
    }

    /**
     * The slot's settings: a waterfall of one item, the Pangle adapter for the same slot id.
     */
    public AdConfig getAdConfig(String codeId) {
        Map<String, Object> pangle = new HashMap<>();
        pangle.put("adn_name", MediationLogger.PANGLE_ADN_NAME);
        pangle.put("adn_slot_id", codeId);
        pangle.put("server_params", new JSONObject(Collections.singletonMap("adn_slot_id", codeId)).toString());
        pangle.put("timeout", 10000);
        AdConfig config = new AdConfig();
        config.codeId = codeId;
        config.waterfallConfigs = Collections.singletonList(new AdSettings(new JSONObject(pangle)));
        return config;
    }
}
