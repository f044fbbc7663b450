/*
 * Builds an event frame from a name, type, parameters and the timed and ended flags, and submits
 * it to the report manager. One lazily created instance serves the app.
 */
package app.raltefen;

import java.util.HashMap;
import java.util.Map;

/**
 * The agent's event log: each event goes into the report chain with its name and parameters.
 */
public final class Analytics {
    public static Analytics instance;

    /**
     * Synchronized so that two first callers cannot each create an instance.
     */
    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    /**
     * Type 0 is an app event, 6 one of the agent's own; the flags are kept with the event.
     */
    public void logEvent(String name, int type, Map params, boolean timed, boolean ended) {
        JsonPayload payload = new JsonPayload();
        payload.fields.put("fl.event.name", name);
        payload.fields.put("fl.event.type", type);
        // A null map is stored as an empty one, so the payload always has a parameters object.
        payload.fields.put("fl.event.parameters", params != null ? params : new HashMap());
        payload.fields.put("fl.event.timed", timed);
        payload.fields.put("fl.event.ended", ended);
        ReportManager.getInstance().submit(new Frame(EventType.ANALYTICS_EVENT, payload));
    }
}
