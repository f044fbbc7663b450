/*
 * JSON payload that adds the event count and a completion flag, under fl.event.count and
 * fl.event.set.complete, to the base fields from JsonPayload.toJson.
 */
package app.raltefen;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventSetSummary extends JsonPayload {
   public final int eventCount;
   public final boolean setComplete;

   public EventSetSummary(int eventCount, boolean setComplete) {
      this.eventCount = eventCount;
      this.setComplete = setComplete;
   }

   @Override
   public final JSONObject toJson() throws JSONException {
      JSONObject json = super.toJson();
      json.put("fl.event.count", this.eventCount);
      json.put("fl.event.set.complete", this.setComplete);
      return json;
   }
}
