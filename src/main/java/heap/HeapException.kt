/*
 * Unchecked exception that hands its message and cause straight to RuntimeException.
 */
package heap

class HeapException(message: String?, cause: Throwable?) : RuntimeException(message, cause) {
}
