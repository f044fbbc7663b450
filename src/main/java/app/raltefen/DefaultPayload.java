/*
 * Produces exactly the JSON of its base payload, adding no fields.
 */
package app.raltefen;

import org.json.JSONException;
import org.json.JSONObject;

public final class DefaultPayload
  extends JsonPayload
{
  @Override
  public final JSONObject toJson()
    throws JSONException
  {
    return super.toJson();
  }
}
