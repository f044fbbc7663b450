/*
 * An immutable pair of process states that records a move from one to another.
 */
package app.raltefen;

public final class StateChange {
    public final AppProcessState from;
    public final AppProcessState to;

    public StateChange(AppProcessState from, AppProcessState to) {
        this.from = from;
        this.to = to;
    }
}
