/*
 * Relays Flurry config session events back to a FlurryConfigProvider. Each of the three fetch
 * outcomes runs and then clears the provider's pendingCallback, so only the first one to fire
 * after a fetch call reaches the caller. Activation promotes staged scope states.
 */
package remoteconfig

import android.util.Pair
import flurry.FlurryConfigCallback
import flurrycore.ConfigCache
import core.Logger
import tracking.Agent

class FlurryConfigListener(@JvmField val provider: FlurryConfigProvider) : FlurryConfigCallback {
    override fun onFetchCompleted() {
        provider.pendingCallback?.let { cb ->
            cb.run()
            provider.pendingCallback = null
        }
    }

    /**
     * Logs and stops when the agent is uninitialized. On a loaded session it sets every scope's
     * second flag, and only if one changed does it persist the staged values under the cache lock
     * and announce the change.
     */
    override fun onActivate() {
        val flurryConfig = provider.getFlurryConfigManager()
        if (!Agent.initialized.get()) {
            Logger.log(6, "Flurry SDK must be initialized before activating config")
        } else {
            val session = flurryConfig.session
            if (session.loaded) {
                var changed = false
                for (entry in session.scopeStates.entries) {
                    val value = entry.value
                    if (!value.second) {
                        entry.setValue(Pair(value.first, true))
                        changed = true
                    }
                }
                if (changed) {
                    val cache = session.configCache
                    synchronized(cache) {
                        ConfigCache.persist(cache.storage, cache.stagedValues, true)
                    }
                    session.notifyChange(null, false)
                }
            }
        }
    }

    override fun onFetchFailed() {
        provider.pendingCallback?.let { cb ->
            cb.run()
            provider.pendingCallback = null
        }
    }

    override fun onFetchTimeout() {
        provider.pendingCallback?.let { cb ->
            cb.run()
            provider.pendingCallback = null
        }
    }
}
