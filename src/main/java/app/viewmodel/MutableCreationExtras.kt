@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class MutableCreationExtras(
    initialExtras: CreationExtras
) : CreationExtras() {
    init {
        // Starts out holding every entry of initialExtras.
        map.putAll(initialExtras.map)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? = map[key] as T?

}
