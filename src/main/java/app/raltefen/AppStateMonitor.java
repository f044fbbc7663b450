/*
 * Holds app state and reacts to process foreground and background changes. The constructor creates
 * its timer, session and lifecycle helpers and a blank AppStateInfo, then subscribes to the
 * tracker, so every StateChange the tracker publishes enqueues an AppStateTask on this holder.
 * isActive reads the started flag and the current state without locking.
 */
package app.raltefen;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppStateMonitor extends StateHolder<AppStateInfo> {
   public TimerHandle timer;
   public SessionHolder sessions;
   public LifecycleHandler lifecycle;
   public ProcessStateTracker tracker;
   public AppStateInfo state = null;
   public AtomicBoolean started = new AtomicBoolean(false);
   public ValueListener<StateChange> stateListener = new ValueListener<StateChange>() {
      @Override
      public final void report(StateChange change) {
         // The change value is not used here; only this monitor is handed to the new task.
         AppStateMonitor.this.enqueue(new AppStateTask(AppStateMonitor.this));
      }
   };

   public AppStateMonitor(ProcessStateTracker tracker) {
      this.tracker = tracker;
      this.timer = new TimerHandle();
      this.sessions = new SessionHolder();
      this.lifecycle = new LifecycleHandler();
      this.state = new AppStateInfo();
      // ProcessStateTracker.subscribe also enqueues the tracker's current change at once, so a
      // task is queued right after construction.
      tracker.subscribe(this.stateListener);
   }

   @Override
   public final void subscribe(ValueListener<AppStateInfo> listener) {
      super.subscribe(listener);
   }

   /**
    * True only when started is set and state holds a non-null map with at least one entry; a null
    * state, a null map or an empty map gives false.
    */
   public final boolean isActive() {
      boolean isStarted = this.started.get();
      boolean hasAttributes = false;
      if(isStarted) {
         AppStateInfo info = this.state;
         if(info != null) {
            Map attributes = info.attributes;
            if(attributes != null && attributes.size() > 0) {
               hasAttributes = true;
            }
         }
      }

      boolean active;
      if(isStarted && hasAttributes) {
         active = true;
      } else {
         active = false;
      }

      return active;
   }
}
