// Stand-in for Flurry Config (its service is shut down; the app's copy names these renamed types).
// Its active values are those of the local JSON file named by the remoteconfig.file system property,
// and a fetch reads that file again as the server: the config state with its listeners.
package flurrycore;

import android.util.Pair;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import configdefaults.ConfigTarget;
import flurry.FlurryConfigCallback;

public final class FlurryConfigSession {
    public final Map<FlurryConfigCallback, Pair<ConfigScope, WeakReference<?>>> listeners = new HashMap<>();
    public final Map<ConfigScope, Pair<Boolean, Boolean>> scopeStates = new HashMap<>();
    public final ConfigCache configCache = new ConfigCache();
    public final Map<String, String> persistence = configCache.storage;
    public final ConfigTarget target = new ConfigTarget();
    public State state = State.NONE;
    public boolean fetching;
    public boolean loaded = true;

    public Adapter adapter() {
        return new Adapter(configCache, target);
    }

    public void notifyChange(Object scope, boolean fetched) {
        state = fetched ? State.FETCHED : State.ACTIVATED;
    }

    public enum State {
        NONE,
        FETCHED,
        ACTIVATED,
        FAILED,
        TIMEOUT
    }

    /** The listener event each state replays: 2 activate, 3 fetch failed, 4 timeout. */
    public static final class SwitchMap {
        public static final int[] states = {0, 0, 2, 3, 4};
    }

    public static final class Adapter {
        public final Object payload;
        public final Object target;

        public Adapter(Object payload, Object target) {
            this.payload = payload;
            this.target = target;
        }
    }
}
