// Stand-in for Pangle's PAGConfig; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {

    String appId;
    boolean debugLog;
    boolean supportMultiProcess;

    public static class Builder {

        private final PAGConfig config = new PAGConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder debugLog(boolean debugLog) {
            config.debugLog = debugLog;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            config.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public PAGConfig build() {
            return config;
        }
    }
}
