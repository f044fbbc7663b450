/*
 * Groups a coroutine context with two arrays of the given size, values and matching thread context
 * elements, and an index counter starting at zero.
 */
package heap

import kotlinx.coroutines.ThreadContextElement as ContextElement
import kotlin.coroutines.CoroutineContext

class Slots(context: CoroutineContext, size: Int) {
    val context: CoroutineContext = context
    val values: Array<Any?> = arrayOfNulls(size)
    val elements: Array<ContextElement<Any?>?> = arrayOfNulls<ContextElement<Any?>?>(size)
    var index: Int = 0
}
