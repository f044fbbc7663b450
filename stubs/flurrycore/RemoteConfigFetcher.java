// Stand-in for Flurry Config (its service is shut down; the app's copy names these renamed types).
// Its active values are those of the local JSON file named by the remoteconfig.file system property,
// and a fetch reads that file again as the server: the fetch, which stages the file's values.
package flurrycore;

import java.util.Map;

import firebaseconfig.FirebaseRemoteConfig;

public final class RemoteConfigFetcher extends ConfigFetcher {
    private final ConfigFetchCallback callback;
    private final ConfigCache cache;

    public RemoteConfigFetcher(ConfigFetchRequest request, ConfigFetchCallback callback, Map<String, String> persistence, ConfigCache cache) {
        this.callback = callback;
        this.cache = cache;
    }

    @Override
    public void fetch() {
        synchronized (cache) {
            ConfigCache.putAll(cache.stagedValues, FirebaseRemoteConfig.readFile(System.getProperty("remoteconfig.file")));
        }
        callback.onFetched();
    }
}
