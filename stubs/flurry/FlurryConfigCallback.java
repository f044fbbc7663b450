// Stand-in for Flurry Config (its service is shut down; the app's copy names these renamed types).
// Its active values are those of the local JSON file named by the remoteconfig.file system property,
// and a fetch reads that file again as the server: the config listener.
package flurry;

public interface FlurryConfigCallback {
    void onFetchCompleted();

    void onActivate();

    void onFetchFailed();

    void onFetchTimeout();
}
