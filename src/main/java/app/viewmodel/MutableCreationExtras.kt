/*
 * Copies another CreationExtras' entries into the inherited map at construction; the file
 * suppressions permit touching that internal map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class MutableCreationExtras(
    initialExtras: CreationExtras
) : CreationExtras() {
    init {
        super.map.putAll(initialExtras.map)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? = super.map[key] as T?

}
