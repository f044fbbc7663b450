/*
 * A pool of exactly one thread (core and maximum size both 1) fed by the given priority queue.
 * Tasks therefore run one at a time in that queue's order.
 */
package app.raltefen;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One worker taking keyed tasks from the scheduler's priority queue; a finished task is untagged.
 */
public final class TaskExecutor extends ThreadPoolExecutor {
    public final TaskScheduler scheduler;

    public TaskExecutor(TaskScheduler scheduler, TimeUnit timeUnit, PriorityBlockingQueue queue) {
        super(1, 1, 0L, timeUnit, queue);
        this.scheduler = scheduler;
    }

    @Override
    protected void afterExecute(Runnable runnable, Throwable throwable) {
        // The pool calls this whether the task returned or threw, so the task is untagged either
        // way.
        Keyed task = TaskScheduler.unwrap(runnable);
        if (task != null) {
            scheduler.untag(task);
        }
    }
}
