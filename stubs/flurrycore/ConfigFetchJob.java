// Stand-in for Flurry Config (its service is shut down; the app's copy names these renamed types).
// Its active values are those of the local JSON file named by the remoteconfig.file system property,
// and a fetch reads that file again as the server.
package flurrycore;

public final class ConfigFetchJob implements Runnable {
    private final ConfigFetcher fetcher;

    public ConfigFetchJob(ConfigFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        fetcher.fetch();
    }
}
