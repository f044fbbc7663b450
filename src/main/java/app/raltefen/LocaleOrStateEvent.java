/*
 * Event whose type is chosen by kind: 0 gives LOCALE and every other value APP_STATE, with the
 * payload passed on to AppEvent.
 */
package app.raltefen;

public final class LocaleOrStateEvent extends AppEvent {
   public final int kind;

   public LocaleOrStateEvent(JsonPayload payload, int kind) {
      super(payload);
      this.kind = kind;
   }

   @Override
   public final EventType getType() {
      EventType eventType;
      switch(this.kind) {
      case 0:
         eventType = EventType.LOCALE;
         break;
      default:
         eventType = EventType.APP_STATE;
      }

      return eventType;
   }
}
