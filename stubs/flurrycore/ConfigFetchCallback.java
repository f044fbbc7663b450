// Stand-in for Flurry Config (its service is shut down; the app's copy names these renamed types).
// Its active values are those of the local JSON file named by the remoteconfig.file system property,
// and a fetch reads that file again as the server: marks a fetch done and tells the listeners.
package flurrycore;

import android.util.Pair;

import flurry.FlurryConfigCallback;

public final class ConfigFetchCallback {
    private final FlurryConfigSession session;

    public ConfigFetchCallback(FlurryConfigSession session) {
        this.session = session;
    }

    public void onFetched() {
        synchronized (session.listeners) {
            session.fetching = false;
            session.notifyChange(null, true);
            session.scopeStates.put(ConfigScope.DEFAULT, new Pair<>(true, false));
            for (FlurryConfigCallback listener : session.listeners.keySet()) {
                listener.onFetchCompleted();
            }
        }
    }
}
