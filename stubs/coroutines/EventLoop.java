/*
 * Stand-in for the delayed-task queue types inside kotlinx-coroutines' event loop, which are
 * internal to that library; heap.IndexedHeap and heap.HeapNode are copies written against them.
 */
package coroutines;

public abstract class EventLoop {
    public static class TaskHeap extends heap.IndexedHeap<QueuedTask> {
    }

    public abstract static class QueuedTask implements heap.HeapNode, Comparable<QueuedTask> {
    }
}
