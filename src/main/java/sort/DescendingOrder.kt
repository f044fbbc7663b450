/*
 * Comparator that swaps its arguments to get reverse natural order; reversed returns the ASCENDING
 * singleton.
 */
package sort

import java.util.Comparator

@Suppress("UNCHECKED_CAST")
class DescendingOrder : Comparator<Comparable<Any>> {
    companion object {
        val DESCENDING = DescendingOrder()
    }

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> = AscendingOrder.ASCENDING
}
