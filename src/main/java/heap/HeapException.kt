package heap

/**
 * Either the message or the cause may be null.
 */
class HeapException(x: String?, e: Throwable?) : RuntimeException(x, e) {
}
