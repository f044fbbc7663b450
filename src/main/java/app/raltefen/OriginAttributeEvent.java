/*
 * Wraps origin attribute parameters in an event whose type is always ORIGIN_ATTRIBUTE.
 */
package app.raltefen;

public final class OriginAttributeEvent extends AppEvent {
   public OriginAttributeEvent(OriginAttributeParams payload) {
      super(payload);
   }

   @Override
   public final EventType getType() {
      return EventType.ORIGIN_ATTRIBUTE;
   }
}
