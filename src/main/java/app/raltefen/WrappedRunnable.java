/*
 * Holds only a weak reference, so the wrapper never keeps its task alive. Once the task has been
 * collected, run does nothing.
 */
package app.raltefen;

import java.lang.ref.WeakReference;

/**
 * Runs the task it wraps while that is still reachable.
 */
public final class WrappedRunnable implements Runnable {
    public final WeakReference<Runnable> inner;

    public WrappedRunnable(Runnable runnable) {
        this.inner = new WeakReference<>(runnable);
    }

    @Override
    public void run() {
        Runnable runnable = inner.get();
        if (runnable != null) {
            runnable.run();
        }
    }
}
