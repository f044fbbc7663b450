// Stand-in for Play Billing's internal immutable list.
package playbilling;

import java.util.AbstractList;

public final class FixedList<E> extends AbstractList<E> {
    public static final FixedList EMPTY = new FixedList();

    @Override
    public E get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index);
    }

    @Override
    public int size() {
        return 0;
    }
}
