/*
 * Wraps a HashMap of fields; toJson copies it into a new JSONObject on each call.
 */
package app.raltefen;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data an event carries. The JSON holds the fields put here; subclasses add their own keys.
 */
public class JsonPayload {
    public final HashMap<String, Object> fields = new HashMap<>();

    public JSONObject toJson() throws JSONException {
        return new JSONObject(fields);
    }
}
