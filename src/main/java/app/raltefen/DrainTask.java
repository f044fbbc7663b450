/*
 * Drains the queued events of the listener's owner task, running process() on each before
 * delivery. It then marks that task READY and schedules, on the same task, a step that starts the
 * drain of its own child if one has attached. Readiness thus spreads down the chain from the root,
 * one level per pass.
 */
package app.raltefen;

public final class DrainTask extends AgentTask {
   public final ChainedTask.ChildListener child;

   public DrainTask(ChainedTask.ChildListener child) {
      this.child = child;
   }

   @Override
   public final void execute() {
      ChainedTask owner = this.child.owner;

      while(owner.pendingEvents.peek() != null) {
         ChainEvent event = (ChainEvent)owner.pendingEvents.poll();
         event.process();
         owner.deliver(event);
      }

      // READY is set only after the queue has been emptied, so later dispatch calls deliver
      // directly.
      this.child.owner.state = ChainedTask.ChainState.READY;
      this.child.owner.enqueue(new AgentTask() {
         @Override
         public final void execute() {
            // This listener is the ChildListener that a child attached to this task; the cast
            // holds because attachListener only accepts ChildListener.
            ChainListener listener = DrainTask.this.child.owner.listener;
            if(listener != null) {
               ChainedTask.ChildListener childListener = (ChainedTask.ChildListener)listener;
               childListener.owner.enqueue(new DrainTask(childListener));
            }

         }
      });
   }
}
