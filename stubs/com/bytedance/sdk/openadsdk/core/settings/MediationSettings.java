// Stand-in for the Pangle SDK's mediation settings; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.core.settings;

/**
 * Per-adn app settings, kept as the adn init configs.
 */
public class MediationSettings {

    public AdnConfig getAdnConfig(String adnName) {
        return SdkSettings.getInstance().getAdnInitSettings().getAdnConfigs().get(adnName);
    }

    public static class AdnConfig {

        protected String appId;

        public String getAppId() {
            return appId;
        }
    }
}
