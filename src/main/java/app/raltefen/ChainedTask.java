/*
 * Links tasks into a parent chain whose events are queued until the chain is ready. A task starts
 * RUNNABLE. attachListener marks it ATTACHED and attaches a ChildListener to each parent in turn
 * up to the root, which becomes READY and schedules a DrainTask on its direct child. From there
 * readiness moves back down: each drain delivers one task's queued events, marks it READY and
 * schedules the drain of the next child. dispatch queues, delivers or refuses an event according
 * to the current state.
 */
package app.raltefen;

import java.util.concurrent.ConcurrentLinkedQueue;

import diagnostics.Diagnostics;

public abstract class ChainedTask extends ProcessorBase implements ChainLink {
   public ChainLink parent;
   /**
    * Holds a ChainState constant from 1 to 5 and is used minus one as an index into
    * StateMapping.map, so any other value makes dispatch throw.
    */
   public volatile int state;
   public ChainListener listener;
   public ConcurrentLinkedQueue pendingEvents;

   public ChainedTask(ChainedTask parent) {
      super(ProcessorRegistry.get(ProcessorRegistry.ProcessorType.CORE));
      this.state = ChainedTask.ChainState.UNSTARTED;
      this.parent = parent;
      this.pendingEvents = new ConcurrentLinkedQueue();
      // Once constructed, a task is RUNNABLE, so events dispatched to it are queued rather than
      // refused.
      this.state = ChainedTask.ChainState.RUNNABLE;
   }

   @Override
   public int reportError(ErrorReport errorReport) {
      // Passes the report up the parent chain; the root, having no parent, answers 2, so every
      // task in a chain returns the root's answer unless this is overridden.
      ChainLink link = this.parent;
      int result;
      if(link != null) {
         result = link.reportError(errorReport);
      } else {
         result = 2;
      }

      return result;
   }

   /**
    * Hook run by attachListener right after the listener is stored; it does nothing here.
    */
   public void notifyState() {
   }

   /**
    * Hands an event to the subclass; dispatch calls it directly in READY state, and DrainTask
    * calls it for queued events.
    */
   public abstract void deliver(ChainEvent event);

   /**
    * Example: for root R, middle M and leaf L, L.attachListener(x) attaches a listener to M, M
    * attaches one to R, and R schedules the drain of M and becomes READY.
    */
   public final void attachListener(ChildListener listener) {
      this.state = ChainedTask.ChainState.ATTACHED;
      this.listener = listener;
      this.notifyState();
      ChainLink link = this.parent;
      if(link != null) {
         ChainedTask.ChildListener childListener = this.new ChildListener();
         ((ChainedTask)link).attachListener(childListener);
      } else {
         if(listener != null) {
            // The listener's owner is the child that attached, so the drain runs on that child's
            // queue; a null listener skips this step.
            listener.owner.enqueue(new DrainTask(listener));
         }

         // The root is marked READY only after the drain is scheduled, so events dispatched to it
         // from now on are delivered at once.
         this.state = ChainedTask.ChainState.READY;
      }

   }

   /**
    * UNSTARTED or DESTROYED refuse with 2, RUNNABLE or ATTACHED queue and return 3, and READY
    * delivers and returns 1. Example: state 3 (ATTACHED) reads map[2], which holds 4, so the event
    * is queued.
    */
   public final int dispatch(ChainEvent event) {
      int result;
      switch(ChainedTask.StateMapping.map[this.state - 1]) {
      case 1:
      case 2:
         result = 2;
         break;
      case 3:
      case 4:
         // A queued event is processed once, by DrainTask, before it is delivered.
         this.pendingEvents.add(event);
         result = 3;
         break;
      case 5:
         this.deliver(event);
         result = 1;
         break;
      default:
         result = 2;
      }

      return result;
   }

   /**
    * Sends the event to the parent's dispatch and logs the result code; on a root task the call
    * does nothing.
    */
   public final void forwardToParent(ChainEvent event) {
      if(this.parent != null) {
         int result = ((ChainedTask)this.parent).dispatch(event);
         Diagnostics.log(result);
      }

   }

   /**
    * Ties a parent back to the child that created it; DrainTask uses owner to find whose events to
    * drain.
    */
   public final class ChildListener implements ChainListener {
      // The task that created this listener
      public final ChainedTask owner = ChainedTask.this;

      public ChildListener() {
      }
   }

   // Maps each state value to its case in dispatch
   public static final class StateMapping {
      public static final int[] map;

      static {
         // Sized by the five ChainState values and indexed by value minus one, since the values
         // start at 1.
         int[] array = new int[ChainedTask.ChainState.values.length];
         map = array;

         try {
            // Each entry catches NoSuchFieldError on its own, so a missing constant leaves only
            // its slot at 0, which dispatch handles as a refusal.
            array[ChainedTask.ChainState.UNSTARTED - 1] = 1;
         } catch (NoSuchFieldError e) {
            ;
         }

         try {
            array[ChainedTask.ChainState.DESTROYED - 1] = 2;
         } catch (NoSuchFieldError e) {
            ;
         }

         try {
            array[ChainedTask.ChainState.RUNNABLE - 1] = 3;
         } catch (NoSuchFieldError e) {
            ;
         }

         try {
            array[ChainedTask.ChainState.ATTACHED - 1] = 4;
         } catch (NoSuchFieldError e) {
            ;
         }

         try {
            array[ChainedTask.ChainState.READY - 1] = 5;
         } catch (NoSuchFieldError e) {
            ;
         }
      }
   }

   /**
    * Int constants in place of an enum; dispatch relies on them being 1 to 5, and values lists
    * them in that order.
    */
   public static final class ChainState {
      public static final int UNSTARTED = 1;
      public static final int RUNNABLE = 2;
      public static final int ATTACHED = 3;
      public static final int READY = 4;
      public static final int DESTROYED = 5;
      public static final int[] values = new int[]{UNSTARTED, RUNNABLE, ATTACHED, READY, DESTROYED};

      protected ChainState() {
      }
   }
}
