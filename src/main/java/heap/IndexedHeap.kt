/*
 * Keeps elements in an array-backed binary min-heap ordered by compareTo, where the element at
 * slot i has children at 2i+1 and 2i+2. Every move goes through swap, which writes each element's
 * new slot back through setIndex, so an element can later be removed by its own index with
 * removeAt. add appends and sifts up; removeAt fills the hole with the last element and sifts it
 * whichever way it belongs; poll is removeAt(0) under the instance lock.
 */
package heap

import coroutines.EventLoop

@Suppress("UNCHECKED_CAST")
open class IndexedHeap<T> where T : HeapNode, T : Comparable<T> {
    var items: Array<T?>? = null

    @Volatile
    private var _size: Int = 0

    fun add(item: EventLoop.QueuedTask) {
        item.setHeap(EventLoop.TaskHeap::class.java.cast(this))
        var a = items as Array<HeapNode?>?
        if (a == null) {
            a = arrayOfNulls<HeapNode>(4)
            items = a as Array<T?>
        } else if (_size >= a.size) {
            // Doubles capacity when full, e.g. four items grow the array to eight slots.
            a = a.copyOf(2 * _size)
            items = a as Array<T?>
        }
        val i = _size
        _size = i + 1
        a[i] = item
        item.setIndex(i)
        siftUp(i)
    }

    val isEmpty: Boolean get() = (_size == 0)

    fun removeAt(rem: Int): T {
        var i = rem
        val a = items!!
        // Removing the last slot needs no swap, since that element already sits at the new _size.
        if ((--_size) > i) {
            swap(i, _size)
            val j = (i - 1) / 2;
            // The moved-in last element may be smaller than its new parent, e.g. removeAt(3) in a
            // five-item heap compares slot 3 with slot 1; otherwise it sifts down.
            if (i > 0 && (a[i]!!).compareTo(a[j]!!) < 0) {
                swap(i, j)
                siftUp(j)
            } else
                while (true) {
                    var j2 = 2 * i + 1;
                    if (j2 >= _size) break;
                    if (j2 + 1 < _size && items!![j2 + 1]!!.compareTo(items!![j2]!!) < 0) {
                        j2++; // right child is smaller -- check it instead
                    }
                    if (items!![i]!!.compareTo(items!![j2]!!) <= 0) break;
                    swap(i, j2);
                    i = j2;
                }
        }
        val result = items!![_size]
        result!!.setHeap(null)
        // Clears the element's heap link and sets its index to -1 once it leaves the array.
        result.setIndex(-1)
        items!![_size] = null // free a slot
        return result
    }

    fun poll(): T? = synchronized(this) {
        if (_size > 0) removeAt(0) else null
    }

    fun siftUp(k: Int) {
        var i = k
        while (i > 0) {
            val j = (i - 1) / 2;
            if (items!![j]!!.compareTo(items!![i]!!) <= 0)
                break;
            swap(i, j);
            i = j;
        }
    }

    fun swap(i: Int, k: Int) {
        val a = items!!
        val t = a[k]!!
        a[k] = a[i]!!
        a[i] = t
        t.setIndex(i)
        a[k]!!.setIndex(k)
    }
}
