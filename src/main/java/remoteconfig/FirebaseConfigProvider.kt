/*
 * Reads typed values from the default Firebase remote config instance and starts fetches on it.
 * Each getter checks the activated cache first and notifies the store's listeners only on a hit
 * there. It then checks the defaults cache, and finally logs a miss and returns a fixed fallback,
 * so no getter returns null. fetch keeps the caller's callback in pendingCallback for the handlers
 * it attaches.
 */
package remoteconfig

import android.os.Handler
import callbacks.ConfigCallback
import com.applovin.exoplayer2.d.w_2
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import firebaseconfig.FetchSettings
import firebaseconfig.FetchTask
import firebaseconfig.FirebaseRemoteConfig
import firebaseconfig.RemoteConfigComponent
import firebasecore.AppRegistry
import handlers.CompleteListener
import handlers.DelayedFetch
import org.json.JSONException
import remoteconfigcore.ConfigStore
import remoteconfigcore.FetchContinuation
import taskcontinuations.ConfigTaskContinuation

class FirebaseConfigProvider : ConfigSource {
    /**
     * Resolved once, on the first getter call; fetch looks the instance up again from AppRegistry
     * instead of using this.
     */
    @JvmField
    val firebaseLazy: Lazy<FirebaseRemoteConfig> = lazy {
        AppRegistry.getInstance().get(RemoteConfigComponent::class.java).getDefault()
    }

    @JvmField
    var pendingCallback: Runnable? = null

    /**
     * Ignores any key and always reads basic_account_limit_size; a JSONException from a missing or
     * non-numeric entry counts as absent in either cache.
     */
    override fun getDouble(): Double? {
        val configStore = firebaseLazy.value.configStore
        val activated = ConfigStore.getConfigs(configStore.activatedCache)
        var defaultValue: Double? = null
        val activatedValue: Double? = if (activated != null) {
            try {
                activated.configsJson.getDouble("basic_account_limit_size")
            } catch (e: JSONException) {
                null
            }
        } else {
            null
        }
        val doubleValue: Double
        if (activatedValue != null) {
            configStore.notifyListeners(ConfigStore.getConfigs(configStore.activatedCache), "basic_account_limit_size")
            doubleValue = activatedValue
        } else {
            val defaults = ConfigStore.getConfigs(configStore.defaultsCache)
            if (defaults != null) {
                try {
                    defaultValue = defaults.configsJson.getDouble("basic_account_limit_size")
                } catch (e: JSONException) {
                    // treated as missing
                }
            }
            if (defaultValue != null) {
                doubleValue = defaultValue
            } else {
                ConfigStore.logMissingValue("basic_account_limit_size", "Double")
                doubleValue = 0.0
            }
        }
        return doubleValue
    }

    override fun fetch(callback: ConfigCallback) {
        // Stored first so the handlers given this provider can reach it; a second fetch before
        // completion replaces the earlier callback.
        pendingCallback = callback
        val remoteConfig = AppRegistry.getInstance().get(RemoteConfigComponent::class.java).getDefault()
        val builder = FetchSettings.Builder()
        // The 900-second fetch setting goes to FetchTask on the config executor; the returned task
        // is not awaited before the chain below is built.
        builder.fetchSeconds = 900L
        val settings = FetchSettings(builder)
        Tasks.call(remoteConfig.executor, FetchTask(remoteConfig, settings))
        val fetchManager = remoteConfig.fetchManager
        // Uses the stored minimum_fetch_interval_in_seconds, or the handler's default constant
        // when the metadata has none.
        val minimumFetchInterval = fetchManager.frcMetadata.frcMetadata.getLong(
            "minimum_fetch_interval_in_seconds",
            ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS
        )
        // The chain reads the fetched-configs cache, runs FetchContinuation with that interval on
        // the fetch executor, then runs two success-only steps; success, failure and completion
        // listeners each get this provider.
        fetchManager.fetchedConfigsCache.get().continueWithTask(
            fetchManager.executor,
            FetchContinuation(fetchManager, minimumFetchInterval)
        ).onSuccessTask(w_2()).onSuccessTask(
            remoteConfig.executor,
            ConfigTaskContinuation(remoteConfig, 3)
        ).addOnSuccessListener(SuccessListener(this)).addOnFailureListener(FailureListener(this))
            .addOnCompleteListener(CompleteListener(this))
        // Handler() binds to the calling thread's Looper, so fetch must run on a thread that has
        // one; DelayedFetch runs 15000 ms later however the chain ends.
        Handler().postDelayed(DelayedFetch(this, 1), 15000)
    }

    /**
     * Same lookup order as getDouble but keyed; a value JSON cannot read as a long falls through
     * to the defaults, and a miss in both caches gives 0L.
     */
    override fun getLong(key: String): Long? {
        val configStore = firebaseLazy.value.configStore
        val activated = ConfigStore.getConfigs(configStore.activatedCache)
        var defaultValue: Long? = null
        val activatedValue: Long? = if (activated != null) {
            try {
                activated.configsJson.getLong(key)
            } catch (e: JSONException) {
                null
            }
        } else {
            null
        }
        val longValue: Long
        if (activatedValue != null) {
            configStore.notifyListeners(ConfigStore.getConfigs(configStore.activatedCache), key)
            longValue = activatedValue
        } else {
            val defaults = ConfigStore.getConfigs(configStore.defaultsCache)
            if (defaults != null) {
                try {
                    defaultValue = defaults.configsJson.getLong(key)
                } catch (e: JSONException) {
                    // treated as missing
                }
            }
            if (defaultValue != null) {
                longValue = defaultValue
            } else {
                ConfigStore.logMissingValue(key, "Long")
                longValue = 0L
            }
        }
        return longValue
    }

    /**
     * An activated value matching neither the true nor the false pattern is ignored. A default
     * matching neither, or a missing default, logs a miss and gives false, while a default
     * matching the false pattern gives false without logging.
     */
    override fun getBoolean(key: String): Boolean? {
        val configStore = firebaseLazy.value.configStore
        val activatedString = ConfigStore.getStringValue(configStore.activatedCache, key)
        // Starts true so that a default matching the true pattern returns true untouched.
        var result = true
        if (activatedString != null) {
            if (ConfigStore.TRUE_PATTERN.matcher(activatedString).matches()) {
                configStore.notifyListeners(ConfigStore.getConfigs(configStore.activatedCache), key)
                return result
            }
            if (ConfigStore.FALSE_PATTERN.matcher(activatedString).matches()) {
                configStore.notifyListeners(ConfigStore.getConfigs(configStore.activatedCache), key)
                result = false
                return result
            }
        }
        val defaultString = ConfigStore.getStringValue(configStore.defaultsCache, key)
        if (defaultString != null) {
            if (!ConfigStore.TRUE_PATTERN.matcher(defaultString).matches()) {
                if (!ConfigStore.FALSE_PATTERN.matcher(defaultString).matches()) {
                    ConfigStore.logMissingValue(key, "Boolean")
                }
                result = false
            }
        } else {
            ConfigStore.logMissingValue(key, "Boolean")
            result = false
        }
        return result
    }

    /**
     * Narrows the interface's nullable return: a key found in neither cache is logged and comes
     * back as an empty string.
     */
    override fun getString(key: String): String {
        val configStore = firebaseLazy.value.configStore
        var value = ConfigStore.getStringValue(configStore.activatedCache, key)
        if (value != null) {
            configStore.notifyListeners(ConfigStore.getConfigs(configStore.activatedCache), key)
        } else {
            value = ConfigStore.getStringValue(configStore.defaultsCache, key)
            if (value == null) {
                ConfigStore.logMissingValue(key, "String")
                value = ""
            }
        }
        return value
    }
}
