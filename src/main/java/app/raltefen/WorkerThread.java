/*
 * Every submitted runnable goes to a single-thread executor, so tasks run in submission order on
 * one daemon thread with the given name. The QueuedTask that is executed is also the future
 * returned.
 */
package app.raltefen;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * The root queue: runs the tasks it is given in order on one background thread of its own.
 */
public final class WorkerThread extends BaseTaskQueue {
    public final ExecutorService executor;

    public WorkerThread(final String name) {
        super(null, true);
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name);
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    @Override
    public Future<Void> submit(Runnable runnable) {
        // A runnable that is already a QueuedTask is used as is, so its caller keeps the same
        // future object.
        QueuedTask task = runnable instanceof QueuedTask ? (QueuedTask) runnable : new QueuedTask(runnable);
        executor.execute(task);
        return task;
    }
}
