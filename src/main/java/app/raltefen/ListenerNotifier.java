package app.raltefen;

import java.util.List;

/**
 * Runs each listener in list order. Every entry must be a Runnable, and an exception from one
 * stops the rest.
 */
public final class ListenerNotifier implements Runnable {
    public final List listeners;

    public ListenerNotifier(List listeners) {
        this.listeners = listeners;
    }

    @Override
    public void run() {
        for (Object listener : listeners) {
            ((Runnable) listener).run();
        }
    }
}
