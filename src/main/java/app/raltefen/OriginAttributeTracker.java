/*
 * State holder for OriginAttributes values, with no behaviour of its own beyond StateHolder.
 */
package app.raltefen;

import java.util.HashMap;

public final class OriginAttributeTracker extends StateHolder<OriginAttributes> {
   public OriginAttributeTracker() {
      new HashMap<>();
   }
}
