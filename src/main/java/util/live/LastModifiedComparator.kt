/*
 * Orders files by last-modified time, oldest first; equal times compare as equal.
 */
package util.live

import java.io.File

internal class LastModifiedComparator<T> : Comparator<File> {
    override fun compare(first: File, second: File): Int {
        return compareValues(first.lastModified(), second.lastModified())
    }
}
