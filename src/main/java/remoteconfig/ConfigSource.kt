/*
 * Contract shared by the router and both providers; getDouble takes no key.
 */
package remoteconfig

import callbacks.ConfigCallback

interface ConfigSource {
    fun fetch(callback: ConfigCallback)
    fun getBoolean(key: String): Boolean?
    fun getDouble(): Double?
    fun getLong(key: String): Long?
    fun getString(key: String): String?
}
