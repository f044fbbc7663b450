/*
 * Lets one class carry any event type. The one-argument constructor leaves the type null, so
 * getType() then returns null.
 */
package app.raltefen;

/**
 * An event whose type is given when it is made.
 */
public class Frame extends Event {
    public final EventType type;

    public Frame(JsonPayload payload) {
        this(null, payload);
    }

    public Frame(EventType type, JsonPayload payload) {
        super(payload);
        this.type = type;
    }

    @Override
    public EventType getType() {
        return type;
    }
}
