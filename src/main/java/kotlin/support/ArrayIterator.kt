package kotlin.support

import java.util.NoSuchElementException

/**
 * An iterator over an array of elements of type [T].
 */
class ArrayIterator<T>(val array: Array<out T>) : Iterator<T> {
    var index = 0
    override fun hasNext(): Boolean = index < array.size
    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so a failed next leaves index at array.size.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
