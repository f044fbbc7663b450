/*
 * Subclasses name the type; the base keeps the payload and a time set on the first process().
 */
package app.raltefen;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A typed event with its payload, stamped with the time it was first readied.
 */
public abstract class Event extends ChainEvent {
    public final JsonPayload payload;
    public long timestamp;

    public Event(JsonPayload payload) {
        this.payload = payload;
    }

    public abstract EventType getType();

    public Object getPayload() {
        return payload;
    }

    /**
     * Stamps only while the timestamp is still 0, so processing an event again keeps its first
     * time.
     */
    public void prepare() {
        if (timestamp == 0L) {
            timestamp = System.currentTimeMillis();
        }
    }

    @Override
    public void process() {
        prepare();
    }

    /**
     * The record kept for upload: type, time and the payload's JSON.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", getType().name());
        json.put("timestamp", timestamp);
        // A null payload gives a null data value, and org.json's put removes the key rather than
        // storing null, so "data" is then absent.
        json.put("data", payload != null ? payload.toJson() : null);
        return json;
    }
}
