/*
 * Gives subclasses one task queue, fixed at construction. Both the overridable enqueue and the
 * final post just submit to it.
 */
package app.raltefen;

/**
 * Owns a serial queue; everything it enqueues runs there one task at a time.
 */
public class ProcessorBase {
    public final TaskQueue queue;

    public ProcessorBase(TaskQueue queue) {
        this.queue = queue;
    }

    public void enqueue(AgentTask task) {
        queue.submit(task);
    }

    public final void post(Runnable task) {
        queue.submit(task);
    }
}
