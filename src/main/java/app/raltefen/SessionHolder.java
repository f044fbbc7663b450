/*
 * A final class with no members, holding no state and doing nothing.
 */
package app.raltefen;

public final class SessionHolder {
}
