/*
 * Shared comparator using natural order; reversed returns the DescendingOrder singleton rather
 * than a wrapper, so reversing twice gives back ASCENDING.
 */
package sort

import java.util.Comparator

@Suppress("UNCHECKED_CAST")
class AscendingOrder : Comparator<Comparable<Any>> {
    companion object {
        val ASCENDING = AscendingOrder()
    }

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any>> = DescendingOrder.DESCENDING
}
