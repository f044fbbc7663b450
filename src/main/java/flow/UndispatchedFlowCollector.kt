/*
 * Wraps a FlowCollector so each emitted value reaches it inside the given context without a
 * dispatch; the context's thread-context elements and the forwarding lambda are built once at
 * construction and reused by every emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

class UndispatchedFlowCollector<T>(
    collector: FlowCollector<T>,
    @JvmField
    val context: CoroutineContext
) : FlowCollector<T> {

    @JvmField
    val contextElements = threadContextElements(context)

    @JvmField
    val emitter: suspend (value: T) -> Unit = { value -> collector.emit(value) }

    override suspend fun emit(value: T): Unit = withContextUndispatched(context, value, contextElements, emitter)
}
