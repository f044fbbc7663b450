// Stand-in for the Pangle SDK's adn init settings; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.core.settings;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The adns to initialise, by adn name. No settings server answers here, so the map starts empty.
 */
public class AdnInitSettings {

    private final HashMap<String, AdnAppConfig> adnConfigs = new HashMap<>();

    public HashMap<String, AdnAppConfig> getAdnConfigs() {
        return adnConfigs;
    }

    /**
     * One adn: its adapter class, app id, init type (1: off the calling thread) and load mode.
     */
    public static class AdnAppConfig extends MediationSettings.AdnConfig {

        private final String adnName;
        private final String adapterClassName;
        private final int initType;
        private final int loadMode;

        public AdnAppConfig(JSONObject json) {
            adnName = json.optString("adn_name");
            adapterClassName = json.optString("adapter_class_name");
            appId = json.optString("app_id");
            initType = json.optInt("init_type");
            loadMode = json.optInt("load_mode", 1);
        }

        public String getAdnName() {
            return adnName;
        }

        public String getAdapterClassName() {
            return adapterClassName;
        }

        public int getInitType() {
            return initType;
        }

        public int getLoadMode() {
            return loadMode;
        }
    }
}
