/*
 * Two checks on 1-based states: contains is true only when both values are equal, and of turns a
 * state into a 0-based index, so 3 becomes 2.
 */
package p;

/**
 * Helpers for states numbered from 1.
 */
public final class StateUtils {
    public static boolean contains(int state, int other) {
        return state == other;
    }

    public static int of(int state) {
        return state - 1;
    }
}
