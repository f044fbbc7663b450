// Stand-in for Firebase Remote Config (firebase-config is not served on Maven Central), under the
// renamed names the app's copy of its internals uses: a set of config values.
package remoteconfigcore;

import org.json.JSONObject;

public final class ConfigContainer {
    public JSONObject configsJson;

    public ConfigContainer(JSONObject configsJson) {
        this.configsJson = configsJson;
    }
}
