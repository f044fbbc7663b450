/*
 * A one-method callback; StateHolder calls report from tasks on its queue.
 */
package app.raltefen;

/**
 * Receives the values a source publishes.
 */
public interface ValueListener<T> {
    void report(T value);
}
