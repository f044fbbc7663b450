/*
 * Turns lifecycle events from the event bus into foreground and background process states,
 * publishing each real transition as a StateChange of previous and new state. It starts at UNKNOWN
 * to UNKNOWN. A lifecycle type mapped to 1 means foreground and 2 background, while 3 means
 * background only when its bundle carries trim memory level 20. setForeground publishes only when
 * the state changes, and each new subscriber is sent the current change through the holder's
 * queue.
 */
package app.raltefen;

import android.os.BaseBundle;

import com.applovin.mediation.adapters.LifecycleEventType;


import enums.EnumOrdinals;

public final class ProcessStateTracker extends StateHolder<StateChange> {
   public StateChange current;

   public ProcessStateTracker(final EventBus eventBus) {
      ValueListener<LifecycleEvent> listener = new ValueListener<LifecycleEvent>() {
         @Override
         public final void report(LifecycleEvent value) {
            // The ordinal from EnumOrdinals indexes StateMap.map; ordinals whose slot is 0 fall
            // through the switch and are ignored.
            switch(ProcessStateTracker.StateMap.map[EnumOrdinals.ordinal(value.type)]) {
            case 1:
               ProcessStateTracker.setForeground(ProcessStateTracker.this, true);
               break;
            case 2:
               ProcessStateTracker.setForeground(ProcessStateTracker.this, false);
               break;
            case 3:
               BaseBundle bundle = value.bundle;
               // Only a level of exactly 20 counts; a missing bundle or key, or any other level,
               // leaves the state as it is.
               if(bundle != null && bundle.containsKey("trim_memory_level") && bundle.getInt("trim_memory_level") == 20) {
                  ProcessStateTracker.setForeground(ProcessStateTracker.this, false);
               }
            }

         }
      };
      // Assigned before the bus subscription, so current is never null when the listener runs.
      this.current = new StateChange(AppProcessState.UNKNOWN, AppProcessState.UNKNOWN);
      eventBus.subscribe(listener);
   }

   /**
    * Compares only with the current target, so repeated signals publish nothing. Example: from
    * UNKNOWN to FOREGROUND, a background signal makes current FOREGROUND to BACKGROUND and
    * publishes it; a second background signal is ignored.
    */
   public static void setForeground(ProcessStateTracker tracker, boolean foreground) {
      AppProcessState state;
      if(foreground) {
         state = AppProcessState.FOREGROUND;
      } else {
         state = AppProcessState.BACKGROUND;
      }

      if(tracker.current.to != state) {
         tracker.current = new StateChange(tracker.current.to, state);
         tracker.notifyState();
      }

   }

   public final void notifyState() {
      // Re-sends the latest transition without checking for a change; setForeground calls it only
      // after a change.
      this.publish(new StateChange(this.current.from, this.current.to));
   }

   @Override
   public final void subscribe(ValueListener<StateChange> callback) {
      // The current change reaches the new subscriber through an enqueued task rather than a
      // direct call; before any lifecycle event it is UNKNOWN to UNKNOWN.
      super.subscribe(callback);
      StateChange change = this.current;
      this.enqueue(new ProcessStateTracker.StateChangeTask(callback, change));
   }

   // Maps lifecycle event ordinals to the cases handled in the constructor's listener
   public static final class StateMap {
      /**
       * Sized by the count of LifecycleEventType values. Slots left unset stay 0, which matches no
       * case.
       */
      public static final int[] map = new int[LifecycleEventType._values().length];

      static {
         try {
            // Slots 1, 8 and 9 are fixed positions in the LifecycleEventType value list, set to
            // cases 1, 2 and 3.
            map[1] = 1;
         } catch (NoSuchFieldError e) {
            ;
         }

         try {
            map[8] = 2;
         } catch (NoSuchFieldError e) {
            ;
         }

         try {
            map[9] = 3;
         } catch (NoSuchFieldError e) {
            ;
         }

      }
   }

   /**
    * Carries one listener and the change captured at subscription, so the listener gets that value
    * even if current has moved on by the time the task runs.
    */
   public static final class StateChangeTask extends AgentTask {
      public final ValueListener<StateChange> listener;
      public final StateChange change;

      public StateChangeTask(ValueListener<StateChange> listener, StateChange change) {
         this.listener = listener;
         this.change = change;
      }

      @Override
      public final void execute() throws Exception {
         this.listener.report(this.change);
      }
   }
}
