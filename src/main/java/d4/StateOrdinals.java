/*
 * Shifts by one: state 1 gives 0, state 3 gives 2, state 0 gives -1.
 */
package d4;

public final class StateOrdinals {
    /**
     * The ordinal of a state numbered from 1.
     */
    public static int of(int state) {
        return state - 1;
    }
}
