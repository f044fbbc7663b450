/*
 * Adds a numeric code and a text reason, under two fixed keys, to the JSON built by the base
 * payload.
 */
package app.raltefen;

import org.json.JSONException;
import org.json.JSONObject;

public final class FrameFlushPayload
  extends JsonPayload
{
  public int code;
  public String reason;

  public FrameFlushPayload(int code, String reason)
  {
    this.code = code;
    this.reason = reason;
  }

  @Override
  public final JSONObject toJson()
    throws JSONException
  {
    JSONObject json = super.toJson();
    // A null reason makes JSONObject.put remove that key rather than store a null.
    json.put("fl.flush.frame.code", this.code);
    json.put("fl.flush.frame.reason", this.reason);
    return json;
  }
}
