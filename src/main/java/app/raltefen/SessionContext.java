/*
 * An immutable value: the constructor sets each final field once without checking it. Any int
 * passes for the state codes, and any long for the timeout and start time.
 */
package app.raltefen;

/**
 * The state a REPORTING event carries: session state 2 is running, app state 1 foreground and
 * 2 background.
 */
public final class SessionContext extends JsonPayload {
    public final int sessionState;
    public final int appState;
    public final boolean sessionActive;
    public final long sessionTimeout;
    public final long startTime;

    public SessionContext(int sessionState, int appState, boolean sessionActive, long sessionTimeout, long startTime) {
        this.sessionState = sessionState;
        this.appState = appState;
        this.sessionActive = sessionActive;
        this.sessionTimeout = sessionTimeout;
        this.startTime = startTime;
    }
}
