/*
 * Lets a heap record, on each element, its owning heap and array slot.
 */
package heap

import coroutines.EventLoop

interface HeapNode {
    fun setHeap(value: EventLoop.TaskHeap?)
    fun setIndex(index: Int)
}
