package app.raltefen;

/**
 * Receives the values a source publishes.
 */
public interface FrameListener<T> {
    void report(T value);
}
