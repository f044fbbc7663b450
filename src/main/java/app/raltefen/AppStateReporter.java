/*
 * Turns each non-null app state snapshot into an AppStateEvent wrapping AppStateAttributes and
 * submits it to the shared ReportManager; a null value is dropped.
 */
package app.raltefen;

public final class AppStateReporter implements ValueListener<AppStateSnapshot> {
   @Override
   public final void report(AppStateSnapshot value) {
      if(value != null) {
         AppStateAttributes payload = new AppStateAttributes(value);
         AppStateEvent event = new AppStateEvent(payload);
         ReportManager.getInstance().submit(event);
      }
   }
}
