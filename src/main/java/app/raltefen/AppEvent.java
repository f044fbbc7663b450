/*
 * Base for events built from a payload, leaving getType() to subclasses.
 */
package app.raltefen;

/**
 * An event whose subclass names its type.
 */
public abstract class AppEvent extends Event {
    public AppEvent(JsonPayload payload) {
        super(payload);
    }
}
