/*
 * Declares a matches check against any value, together with hashCode.
 */
package koin.keys

interface Keyed<T> {
    fun matches(other: Any?): Boolean
    override fun hashCode(): Int
}
