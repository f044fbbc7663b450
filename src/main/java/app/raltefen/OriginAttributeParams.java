/*
 * JSON payload for an origin attribute that adds a name and the parameter map, converted by
 * JsonUtils, to the base JsonPayload fields.
 */
package app.raltefen;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class OriginAttributeParams extends JsonPayload {
   public final String name = null;
   public final Map<String, String> parameters;

   public OriginAttributeParams(HashMap<String, String> parameters) {
      this.parameters = parameters;
   }

   @Override
   public final JSONObject toJson() throws JSONException {
      JSONObject json = super.toJson();
      JSONObject paramsJson = JsonUtils.toJson(this.parameters);
      // org.json's put with a null value removes the key rather than storing it, so while name is
      // null no name key appears in the output.
      json.put("fl.origin.attribute.name", this.name);
      json.put("fl.origin.attribute.parameters", paramsJson);
      return json;
   }
}
