/*
 * Base for task queues. Subclasses decide how submit queues a runnable, while the hooks for
 * completion, inline running and forwarding do nothing here. In this base, a Job handed to
 * execute() runs directly on the calling thread.
 */
package app.raltefen;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * A queue of runnables that may hand its tasks on to a parent queue.
 */
public abstract class BaseTaskQueue {
    /** A task that does nothing, queued only to wait for the tasks ahead of it. */
    public static final Runnable NO_OP = new Runnable() {
        @Override
        public void run() {
        }
    };

    public final BaseTaskQueue parent;
    // While running, every pending task is dispatched at once instead of one at a time
    public boolean running;
    public boolean forwarding;

    /**
     * The worker thread is kept as the parent queue.
     */
    public BaseTaskQueue(WorkerThread thread, boolean running) {
        this.parent = thread;
        this.running = running;
    }

    public abstract Future<Void> submit(Runnable runnable);

    public void onComplete(Runnable runnable) {
    }

    public void execute(Job job) throws CancellationException {
        runJob(job);
    }

    /**
     * Never allows inline running here; subclasses may override it.
     */
    public boolean canRunInline(Runnable runnable) {
        return false;
    }

    public void forward(QueuedTask task) {
    }

    public void runJob(Job job) {
        job.run();
    }

    /**
     * A task waiting in a queue; done() runs when it has finished or was cancelled.
     */
    public static class QueuedTask extends FutureTask<Void> {
        public QueuedTask(Runnable runnable) {
            // The null result makes the Future complete with no value once the runnable returns.
            super(runnable, null);
        }
    }
}
