/*
 * Holds the agent's data channels in one Hub created on first getInstance. Each field is a
 * StateHolder whose published values reach its listeners. Process state changes flow from
 * lifecycle into processState, and from there into appState and the reporting session tracker.
 */
package tracking;

import app.raltefen.AppProcessState;
import app.raltefen.AppStateMonitor;
import app.raltefen.EventBus;
import app.raltefen.NetworkMonitor;
import app.raltefen.OriginAttributeTracker;
import app.raltefen.ProcessStateTracker;
import app.raltefen.SessionContext;
import app.raltefen.StateChange;
import app.raltefen.StateHolder;
import app.raltefen.TimeZoneTracker;
import app.raltefen.ValueListener;

/**
 * The agent's data sources, one channel each; App subscribes the matching ProviderSet listener to
 * every channel.
 */
public final class Hub {
    public static Hub instance;

    /**
     * Declaration order matters: Java runs field initializers from top to bottom, so lifecycle and
     * processState must come before the holders built from them, or those holders would receive
     * null.
     */
    public final EventBus lifecycle = new EventBus();
    public final ProcessStateTracker processState = new ProcessStateTracker(lifecycle);
    public final StateHolder appState = new AppStateMonitor(processState);
    public final StateHolder reporting = new SessionTracker(processState);
    public final StateHolder timezone = new TimeZoneTracker();
    public final StateHolder origin = new OriginAttributeTracker();
    public final StateHolder network = new NetworkMonitor();
    public final ConfigChannel config = new ConfigChannel();
    public final StateHolder crash = new StateHolder();
    public final StateHolder session = new StateHolder();
    public final StateHolder device = new StateHolder();
    public final StateHolder consent = new StateHolder();
    public final StateHolder userProperties = new StateHolder();
    public final StateHolder location = new StateHolder();
    public final StateHolder variants = new StateHolder();
    public final StateHolder performance = new StateHolder();

    public static synchronized Hub getInstance() {
        if (instance == null) {
            instance = new Hub();
        }
        return instance;
    }

    /**
     * The SDK config channel; active once the agent has started.
     */
    public static final class ConfigChannel extends StateHolder<Object> {
        public boolean active;
    }

    /**
     * Turns process state changes into session contexts: the foreground runs a session, the
     * background lets it end after the session timeout.
     */
    public static final class SessionTracker extends StateHolder<SessionContext> {
        public long startTime;

        /**
         * Subscribes in the constructor, so session contexts are published from the first process
         * state change after the Hub is built.
         */
        public SessionTracker(ProcessStateTracker tracker) {
            tracker.subscribe(new ValueListener<StateChange>() {
                @Override
                public void report(StateChange change) {
                    // An UNKNOWN change publishes nothing and leaves startTime as it was.
                    if (change.to == AppProcessState.UNKNOWN) {
                        return;
                    }
                    // Any state other than FOREGROUND counts as background.
                    boolean foreground = change.to == AppProcessState.FOREGROUND;
                    if (foreground) {
                        // Only a foreground change restarts the clock. A background change keeps
                        // the last foreground start, so a foreground at 1000 ms followed by a
                        // background both report a start of 1000. Before any foreground, startTime
                        // is 0.
                        startTime = System.currentTimeMillis();
                    }
                    // Each context carries AgentConfig's current sessionTimeout, 10000 ms unless
                    // it has been changed.
                    publish(new SessionContext(2, foreground ? 1 : 2, foreground, AgentConfig.getInstance().sessionTimeout, startTime));
                }
            });
        }
    }
}
