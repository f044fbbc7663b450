/*
 * Queues runnables and hands them on to a parent queue, tracking which task is current. submit
 * wraps plain runnables so that finishing calls onComplete, adds them to pending and calls
 * runNext. onComplete clears current and calls runNext again. When running is set, runNext sends
 * out everything pending; otherwise it sends one task only while none is current, so tasks go out
 * one at a time, each released when the previous one completes.
 */
package app.raltefen;

import java.util.LinkedList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

public class TaskQueue extends BaseTaskQueue {

    public final LinkedList pending;

    public BaseTaskQueue.QueuedTask current;

    public TaskQueue(WorkerThread thread, boolean running) {
        super(thread, running);
        pending = new LinkedList();
    }

    private synchronized void runNext() {
        if (running) {
            // Running mode sends out everything pending. A task whose dispatch fails goes back to
            // the front, and sending stops until the next call.
            while (pending.size() > 0) {
                BaseTaskQueue.QueuedTask task = (BaseTaskQueue.QueuedTask) pending.remove();
                // Tasks already done are dropped without being dispatched.
                if (!task.isDone()) {
                    current = task;
                    if (!dispatch(task)) {
                        current = null;
                        pending.addFirst(task);
                        return;
                    }
                }
            }
        } else if (current == null && pending.size() > 0) {
            BaseTaskQueue.QueuedTask task = (BaseTaskQueue.QueuedTask) pending.remove();
            if (!task.isDone()) {
                current = task;
                if (!dispatch(task)) {
                    current = null;
                    pending.addFirst(task);
                }
            }
        }
    }


    @Override
    public final void onComplete(Runnable runnable) {
        synchronized (this) {
            if (current == runnable) {
                current = null;
            }
        }
        // Called outside the block, but runNext is synchronized itself.
        runNext();
    }

    @Override
    public Future<Void> submit(Runnable runnable) {
        QueuedTask task;
        if (runnable instanceof QueuedTask) {
            task = (QueuedTask) runnable;
        } else {
            task = new QueuedTask(runnable) {
                @Override
                public final void done() {
                    onComplete(this);
                }
            };
        }
        synchronized (this) {
            pending.add(task);
            runNext();
            return task;
        }
    }

    @Override
    public void execute(Job job) throws CancellationException {
        BaseTaskQueue.QueuedTask task = new BaseTaskQueue.QueuedTask(BaseTaskQueue.NO_OP);
        synchronized (this) {
            pending.add(task);
            runNext();
        }
        // When forwarding is set, the marker is also forwarded to each ancestor queue in turn.
        if (forwarding) {
            BaseTaskQueue parent = this.parent;
            while (parent != null) {
                parent.forward(task);
                parent = parent.parent;
            }
        }
        // Blocks until the no-op marker, queued behind earlier tasks, is done. Cancellation is
        // rethrown and other failures are ignored and waited on again.
        while (!task.isDone()) {
            try {
                task.get();
            } catch (CancellationException e) {
                throw e;
            } catch (Exception e) {
            }
        }
        // canRunInline returns false in this class, so the job runs through runJob.
        if (!canRunInline(job)) {
            runJob(job);
        }
        // Clears the marker if it is current and releases the next pending task.
        onComplete(task);
    }

    public boolean dispatch(BaseTaskQueue.QueuedTask task) {
        BaseTaskQueue parent = this.parent;
        if (parent != null) {
            parent.submit(task);
        }
        // Reports success every time, so runNext's push-back paths run only with an overriding
        // dispatch.
        return true;
    }

    @Override
    public boolean canRunInline(Runnable runnable) {
        return false;
    }
}
