/*
 * MutableLiveData that passes a value to observers only after setValue has raised the shared
 * hasValue flag, which the first delivery then lowers.
 */
package util.live

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class ObservableLiveData<T> : MutableLiveData<T>() {
    val hasValue = AtomicBoolean(false)
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Forwards a value only once after each setValue
        super.observe(owner, Observer<T> { value ->
            if (hasValue.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        })
    }

    override fun setValue(value: T?) {
        hasValue.set(true)
        super.setValue(value)
    }

    companion object {
        const val initialVersion: Int = 0
    }
}
