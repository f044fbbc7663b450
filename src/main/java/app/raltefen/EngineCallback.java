/*
 * A callback whose only method, done(), signals that engine processing has finished.
 */
package app.raltefen;

/**
 * Told when the engine has processed an event.
 */
public interface EngineCallback extends Callback {
    void done();
}
