// Stand-in for Flurry Config (its service is shut down; the app's copy names these renamed types).
// Its active values are those of the local JSON file named by the remoteconfig.file system property,
// and a fetch reads that file again as the server: the config instance.
package flurry;

import flurrycore.FlurryConfigSession;

public final class FlurryConfigManager {
    public static FlurryConfigManager instance;

    public final FlurryConfigSession session = new FlurryConfigSession();
}
