package util.live

import java.io.File

/**
 * Orders files from oldest to newest modification time.
 */
internal class LastModifiedComparator<T> : Comparator<File> {
    override fun compare(f0: File, f1: File): Int {
        return compareValues(f0.lastModified(), f1.lastModified())
    }
}
