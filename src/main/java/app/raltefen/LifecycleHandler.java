package app.raltefen;

/**
 * Empty final class with no members.
 */
public final class LifecycleHandler {
}
