// Stand-in for Flurry Config (its service is shut down; the app's copy names these renamed types).
// Its active values are those of the local JSON file named by the remoteconfig.file system property,
// and a fetch reads that file again as the server: the in-app defaults, of which the app sets none.
package configdefaults;

import java.util.HashMap;
import java.util.Map;

import flurrycore.ConfigValue;

public final class ConfigTarget {
    public final Map<String, String> defaults = new HashMap<>();

    public ConfigValue findDefault(String key) {
        String value = defaults.get(key);
        return value != null ? new ConfigValue(value) : null;
    }
}
