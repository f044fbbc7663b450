/*
 * Reads typed values from the Flurry config session and starts Flurry config fetches. Each getter
 * looks up the DEFAULT scope in the session's cache payload, falls back to the target's defaults,
 * and converts the string form. fetch registers a FlurryConfigListener, which may fire at once to
 * replay the session's current state. It then enqueues a remote fetch unless one is already
 * running; the listener completes the call through pendingCallback.
 */
package remoteconfig

import android.util.Pair
import callbacks.ConfigCallback
import configdefaults.ConfigTarget
import enums.EnumOrdinals
import flurry.FlurryConfigManager
import flurrycore.ConfigCache
import flurrycore.ConfigFetchCallback
import flurrycore.ConfigFetchJob
import flurrycore.ConfigFetchRequest
import flurrycore.ConfigFetcher
import flurrycore.ConfigScope
import flurrycore.FlurryConfigSession
import flurrycore.RemoteConfigFetcher
import core.Logger
import tracking.Agent
import java.lang.ref.WeakReference
import java.util.ArrayList

class FlurryConfigProvider : ConfigSource {
    /**
     * Creates the process-wide manager once, under a class lock; an uninitialized agent is only
     * logged, and the manager is still built.
     */
    @JvmField
    val flurryLazy: Lazy<FlurryConfigManager> = lazy {
        synchronized(FlurryConfigManager::class.java) {
            if (FlurryConfigManager.instance == null) {
                if (!Agent.initialized.get()) {
                    Logger.log(6, "Flurry SDK must be initialized before starting config")
                }
                FlurryConfigManager.instance = FlurryConfigManager()
            }
            FlurryConfigManager.instance
        }
    }

    @JvmField
    var pendingCallback: Runnable? = null

    fun getFlurryConfigManager(): FlurryConfigManager {
        return flurryLazy.value
    }

    /**
     * Always reads basic_account_limit_size; a missing or unparsable value gives 0.0, e.g. "abc"
     * gives 0.0.
     */
    override fun getDouble(): Double? {
        val adapter = getFlurryConfigManager().session.adapter()
        val scope = ConfigScope.DEFAULT
        var value = (adapter.payload as ConfigCache).findValue("basic_account_limit_size", scope)
        if (value == null) value = (adapter.target as ConfigTarget).findDefault("basic_account_limit_size")
        return if (value != null) {
            try {
                java.lang.Double.parseDouble(value.asString())
            } catch (nfe: NumberFormatException) {
                0.0
            }
        } else 0.0
    }

    override fun fetch(callback: ConfigCallback) {
        pendingCallback = callback
        val manager = getFlurryConfigManager()
        val flurryConfigListener = FlurryConfigListener(this)
        val session = manager.session
        val scope = ConfigScope.DEFAULT
        val listeners = session.listeners
        synchronized(listeners) {
            if (!session.listeners.containsKey(flurryConfigListener)) {
                session.listeners.put(flurryConfigListener, Pair(scope, WeakReference(null)))
                // Replays the session's current state to the new listener: mapped state 2
                // activates, while 3 and 4 report failure or timeout, which runs and clears the
                // callback just stored.
                when (FlurryConfigSession.SwitchMap.states[EnumOrdinals.ordinal(session.state)]) {
                    2 -> flurryConfigListener.onActivate()
                    3 -> flurryConfigListener.onFetchFailed()
                    4 -> flurryConfigListener.onFetchTimeout()
                    else -> {
                    }
                }
                // An existing scope entry with either flag set means config is already available,
                // so completion fires at once; otherwise the scope is seeded as (false, false).
                if (session.scopeStates.containsKey(scope)) {
                    val pair = session.scopeStates[scope]!!
                    if (pair.first || pair.second) {
                        flurryConfigListener.onFetchCompleted()
                    }
                } else {
                    session.scopeStates[scope] = Pair(false, false)
                }
            }
        }
        val fetchManager = getFlurryConfigManager()
        if (!Agent.initialized.get()) {
            Logger.log(6, "Flurry SDK must be initialized before fetching config")
        } else {
            val fetchSession = fetchManager.session
            // The fetching flag stops a second call from enqueuing another job while one runs;
            // such a call still registers its listener and callback above.
            if (!fetchSession.fetching) {
                fetchSession.fetching = true
                val request = ConfigFetchRequest()
                val fetchCallback = ConfigFetchCallback(fetchSession)
                val persistence = fetchSession.persistence
                val cache = fetchSession.configCache
                val fetchers = ArrayList<ConfigFetcher>()
                fetchers.add(RemoteConfigFetcher(request, fetchCallback, persistence, cache))
                for (fetcher in fetchers) {
                    synchronized(fetcher) {
                        Logger.log(3, "Starting Config fetch.")
                        fetcher.enqueue(ConfigFetchJob(fetcher))
                    }
                }
            }
        }
    }

    /**
     * Long.decode accepts radix prefixes: "0x1F" gives 31 and "010" gives 8; unparsable or missing
     * values give 0L.
     */
    override fun getLong(key: String): Long? {
        val adapter = getFlurryConfigManager().session.adapter()
        val scope = ConfigScope.DEFAULT
        var value = (adapter.payload as ConfigCache).findValue(key, scope)
        if (value == null) value = (adapter.target as ConfigTarget).findDefault(key)
        return if (value != null) {
            try {
                java.lang.Long.decode(value.asString())
            } catch (nfe: NumberFormatException) {
                0L
            }
        } else 0L
    }

    /**
     * toBoolean is true only for "true", ignoring case, so "1" or "yes" give false, as does a
     * missing key.
     */
    override fun getBoolean(key: String): Boolean? {
        val adapter = getFlurryConfigManager().session.adapter()
        val scope = ConfigScope.DEFAULT
        var value = (adapter.payload as ConfigCache).findValue(key, scope)
        if (value == null) value = (adapter.target as ConfigTarget).findDefault(key)
        return value?.asString()?.toBoolean() ?: false
    }

    /**
     * Unlike the Firebase provider, a key found nowhere returns null.
     */
    override fun getString(key: String): String? {
        val adapter = getFlurryConfigManager().session.adapter()
        val scope = ConfigScope.DEFAULT
        var value = (adapter.payload as ConfigCache).findValue(key, scope)
        if (value == null) value = (adapter.target as ConfigTarget).findDefault(key)
        return value?.asString()
    }
}
