/*
 * An app-state event whose payload carries the snapshot attributes and whose type is always
 * APP_STATE.
 */
package app.raltefen;

public final class AppStateEvent extends AppEvent {
    public AppStateEvent(AppStateAttributes payload) {
        super(payload);
    }

    @Override
    public EventType getType() {
        return EventType.APP_STATE;
    }
}
