/*
 * A final class with no members, holding no state or behavior.
 */
package app.raltefen;

public final class TimerHandle {
}
