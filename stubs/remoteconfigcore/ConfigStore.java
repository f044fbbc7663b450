// Stand-in for Firebase Remote Config (firebase-config is not served on Maven Central), under the
// renamed names the app's copy of its internals uses: the parameter handler over the activated and
// defaults caches. A test may put values into either cache's configsJson.
package remoteconfigcore;

import android.util.Log;

import java.util.regex.Pattern;

import org.json.JSONObject;

public final class ConfigStore {
    public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    public final ConfigContainer activatedCache;
    public final ConfigContainer defaultsCache = new ConfigContainer(new JSONObject());

    public ConfigStore(ConfigContainer activatedCache) {
        this.activatedCache = activatedCache;
    }

    public static ConfigContainer getConfigs(ConfigContainer cache) {
        return cache;
    }

    public static String getStringValue(ConfigContainer cache, String key) {
        return cache == null || cache.configsJson.isNull(key) ? null : cache.configsJson.optString(key);
    }

    public static void logMissingValue(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }

    /** No config update listeners exist in the stand-in. */
    public void notifyListeners(ConfigContainer container, String key) {
    }
}
