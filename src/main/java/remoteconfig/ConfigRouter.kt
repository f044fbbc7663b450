/*
 * Routes each ConfigSource call to a Firebase-backed or a Flurry-backed provider. It re-reads
 * AppFlags.initialized on every call, so a flag change between a fetch and a later get sends the
 * two calls to different providers.
 */
package remoteconfig

import callbacks.ConfigCallback
import config.AppFlags

/**
 * Sends every call to one provider chosen by AppFlags.initialized. Each provider is created
 * only on first use.
 */
class ConfigRouter : ConfigSource {
    @JvmField
    val flurryLazy: Lazy<FlurryConfigProvider> = lazy {
        FlurryConfigProvider()
    }

    @JvmField
    val firebaseLazy: Lazy<FirebaseConfigProvider> = lazy {
        FirebaseConfigProvider()
    }

    /**
     * The choice is made again on each call and never cached; reading a lazy here is what builds
     * that provider.
     */
    fun selectProvider(): ConfigSource {
        return if (AppFlags.initialized) {
            firebaseLazy.value
        } else {
            flurryLazy.value
        }
    }

    override fun getDouble(): Double? {
        return selectProvider().getDouble()
    }

    override fun fetch(callback: ConfigCallback) {
        selectProvider().fetch(callback)
    }

    override fun getLong(key: String): Long? {
        return selectProvider().getLong(key)
    }

    override fun getBoolean(key: String): Boolean? {
        return selectProvider().getBoolean(key)
    }

    override fun getString(key: String): String? {
        return selectProvider().getString(key)
    }
}
