/*
 * Shared Int flow that replays only its latest value, seeded with initialValue; addToLastValue
 * reads that value straight from the internal ring buffer and emits it plus a delta.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlowImpl

class ReplayCounterFlow(initialValue: Int): SharedFlowImpl<Int>(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST), MutableSharedFlow<Int> {
    init {
        tryEmit(initialValue)
    }

    fun addToLastValue(value: Int) {
        // Holding the flow's own lock makes the read and the following emit one step for other
        // emitters.
        synchronized(this) {
            val buffer = super.buffer!!
            // position of the last replayed value in the circular buffer
            val lastIndex = (super.replayIndex + (super.head + super.bufferSize - super.replayIndex).toInt() - 1L).toInt()
            @Suppress("UNCHECKED_CAST")
            val lastValue = buffer[lastIndex and (buffer.size - 1)] as Int
            tryEmit(lastValue + value)
        }
    }
}
