// Stand-in for Flurry Config (its service is shut down; the app's copy names these renamed types).
// Its active values are those of the local JSON file named by the remoteconfig.file system property,
// and a fetch reads that file again as the server: one value.
package flurrycore;

public final class ConfigValue {
    private final String value;

    public ConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }
}
