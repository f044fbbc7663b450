/*
 * Turns a map of property groups into nested JSON under "fl.session.property", added to the parent
 * payload's object. Each group name maps to an object holding that group's string pairs.
 */
package app.raltefen;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link JsonPayload} implementation for session properties data.
 */
public final class SessionPropertiesPayload extends JsonPayload {
    public final HashMap<String, Map<String, String>> properties;

    public SessionPropertiesPayload(HashMap<String, Map<String, String>> properties) {
        // Copies only the outer map, so the inner group maps stay shared with the caller.
        this.properties = new HashMap<>(properties);
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("NewMethodNamingConvention")
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        HashMap<String, Map<String, String>> properties = this.properties;

        JSONObject jsonSessionProperty = new JSONObject();
        JSONObject jsonSessionProperties = new JSONObject();
        if (properties != null) {
            for (Map.Entry<String, Map<String, String>> group : properties.entrySet()) {
                // A fresh object for each group keeps pairs from one group out of the next.
                jsonSessionProperties = new JSONObject();
                for (Map.Entry<String, String> prop : group.getValue().entrySet()) {
                    jsonSessionProperties.put(prop.getKey(), prop.getValue());
                }
                jsonSessionProperty.put(group.getKey(), jsonSessionProperties);
            }
        }
        // With no groups the key still appears, holding an empty object, while {a={k=v}} yields
        // {"a":{"k":"v"}}.
        json.put("fl.session.property", jsonSessionProperty);
        return json;
    }
}
