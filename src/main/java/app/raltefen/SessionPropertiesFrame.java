/*
 * Wraps a session-properties payload as a SESSION_PROPERTIES frame, with a helper that builds a
 * one-entry property map.
 */
package app.raltefen;

import java.util.HashMap;

public final class SessionPropertiesFrame extends Frame {
    public SessionPropertiesFrame(SessionPropertiesPayload payload) {
        super(payload);
    }

    @Override
    public final EventType getType() {
        return EventType.SESSION_PROPERTIES;
    }

    /**
     * Puts the value under the fixed key "value", so "x" gives {value=x}.
     */
    public static HashMap<String, String> singleValueMap(String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put("value", value);
        return map;
    }
}
