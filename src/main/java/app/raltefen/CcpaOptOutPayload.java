/*
 * Serializes an opt-out flag into JSON by adding it under "fl.ccpa.optout" to the object the
 * parent payload builds.
 */
package app.raltefen;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A payload carrying the CCPA opt-out flag.
 */
public final class CcpaOptOutPayload extends JsonPayload {
    public final boolean optedOut;


    public CcpaOptOutPayload(final boolean optedOut) {
        this.optedOut = optedOut;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        // Stored as a JSON boolean, and it replaces any same-named key from the parent.
        json.put("fl.ccpa.optout", this.optedOut);
        return json;
    }
}
