// Stand-in for Flurry Config (its service is shut down; the app's copy names these renamed types).
// Its active values are those of the local JSON file named by the remoteconfig.file system property,
// and a fetch reads that file again as the server: the staged and active values.
package flurrycore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import firebaseconfig.FirebaseRemoteConfig;

public final class ConfigCache {
    public final Map<String, String> stagedValues = new HashMap<>();
    public final Map<String, String> activeValues = new HashMap<>();
    public final Map<String, String> storage = activeValues;

    public ConfigCache() {
        putAll(activeValues, FirebaseRemoteConfig.readFile(System.getProperty("remoteconfig.file")));
    }

    public static void putAll(Map<String, String> values, JSONObject json) {
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, json.optString(key));
        }
    }

    public ConfigValue findValue(String key, ConfigScope scope) {
        String value = activeValues.get(key);
        return value != null ? new ConfigValue(value) : null;
    }

    /** Writes the values to the storage; activated ones become the active values. */
    public static void persist(Map<String, String> storage, Map<String, String> values, boolean activated) {
        if (activated) {
            storage.putAll(values);
        }
    }
}
