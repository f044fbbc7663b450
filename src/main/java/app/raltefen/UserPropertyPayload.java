/*
 * Adds fixed user-property fields to the parent JSON: id 0, uptime 0 and an empty values array.
 */
package app.raltefen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link JsonPayload} implementation for carrying user property fields.
 */
public final class UserPropertyPayload extends JsonPayload {
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.user.property.id", 0);
        json.put("fl.user.property.uptime", 0L);
        // In org.json, putting null removes the key, so no key field is written.
        json.put("fl.user.property.key", null);
        json.put("fl.user.property.values", new JSONArray());
        return json;
    }
}
