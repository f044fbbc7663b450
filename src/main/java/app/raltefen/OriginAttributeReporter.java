/*
 * Builds the parameter map for an origin attribute, applies a ten-entry limit, and submits the
 * result to ReportManager as an OriginAttributeEvent; the reported value itself is not read.
 */
package app.raltefen;

import java.util.HashMap;

import core.Logger;

public final class OriginAttributeReporter implements ValueListener<OriginAttributes> {
   @Override
   public final void report(OriginAttributes value) {
      HashMap<String, String> parameters = new HashMap<String, String>();
      parameters.put("fl.origin.attribute.version", null);
      // Above 10 entries, the map is logged and replaced by one entry holding the original size.
      // Example: 12 entries become fl.parameter.limit.exceeded set to "12".
      if(parameters.size() > 10) {
         int size = parameters.size();
         Logger.log(2, "MaxOriginParams exceeded: ".concat(String.valueOf(size)));
         parameters.clear();
         parameters.put("fl.parameter.limit.exceeded", String.valueOf(size));
      }

      OriginAttributeParams payload = new OriginAttributeParams(parameters);
      OriginAttributeEvent event = new OriginAttributeEvent(payload);
      ReportManager.getInstance().submit(event);
   }
}
