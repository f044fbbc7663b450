/*
 * Loads and shows interstitial ads by key, keeping at most one loaded ad per key in loadedAds.
 * loadAd copies the key's configured units and passes them to tryLoadNext. tryLoadNext builds a
 * controller for the first enabled unit; when that unit's network is missing, disabled or fails to
 * load, it drops the unit and recurses. showInterstitial and showBackupInterstitialInNeed take the
 * cached ad and attach show listeners, which clear the cache entry and update isShowing and
 * lastShownTime. lastShownTime drives the minimum interval that the backup path waits between
 * shows.
 */
package ads2

import android.app.Activity
import android.content.Context
import app.ads2.AdManager
import app.ads2.AdUnitItem
import app.ads3.AdShowCallback
import app.ads3.InterstitialAdSource
import app.ads3.InterstitialLoadListener
import app.ads.InterstitialAdController
import analytics.Analytics
import ads3.InterstitialAdLoader
import com.google.gson.internal.AppGlobals
import network.NetworkUtil
import pangle.PagInterstitial
import ads.InterstitialAdProvider
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class InterstitialManager(val context: Context) {

    val config: AdManager = run {
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(context)
        }
        AdManager.instance!!
    }
    val loadedAds = ConcurrentHashMap<String, InterstitialAdSource>()
    var isShowing = false
    /**
     * This starts at construction time, so the backup interval check also holds back the first
     * backup show until the interval has passed since this manager was created.
     */
    var lastShownTime = System.currentTimeMillis()
    /**
     * While this is empty there is no backup, and showBackupInterstitialInNeed reports an error
     * and runs onDone.
     */
    var backupKey = ""

    fun loadAd(activity: Activity, key: String, onLoaded: Runnable?) {
        // fails fast when the ad settings have not been initialised
        AppGlobals.appConfiguration!!
        val adsConfig = config.getConfig()
        // Every early return here runs onLoaded, and so do both outcomes of the listener given to
        // tryLoadNext, so the caller hears back even when nothing loads.
        if (adsConfig == null || !config.isAdEnabled()) {
            onLoaded?.run()
            return
        }
        val units = adsConfig.units
        val adUnits = if (key.isNotEmpty() && units != null && units.containsKey(key)) units[key]!! else null
        if (adUnits == null) {
            onLoaded?.run()
            return
        }
        // The list is copied because tryLoadNext removes units as they fail; without the copy, the
        // configured list would change for later loads.
        val items = ArrayList(adUnits)
        if (items.isEmpty()) {
            onLoaded?.run()
            return
        }
        if (loadedAds.containsKey(key)) {
            onLoaded?.run()
            return
        }
        tryLoadNext(activity, key, items, object : InterstitialLoadListener {
            override fun onLoaded(ad: InterstitialAdSource) {
                loadedAds[key] = ad
                onLoaded?.run()
            }

            override fun onLoadFailed() {
                onLoaded?.run()
            }
        })
    }

    fun tryLoadNext(activity: Activity, key: String, items: MutableList<AdUnitItem>?, listener: InterstitialLoadListener?) {
        // Units with enable false are skipped but stay in the list. Only units that were tried or
        // could not be built are removed, and that is what ends the recursion.
        val next = items?.firstOrNull { it.enable }
        if (next == null) {
            listener?.onLoadFailed()
            return
        }

        // The unit's adNetwork string is matched against each networkId, ignoring case. An unknown
        // or null string yields null and falls to the else branch.
        val adNetwork = AdNetwork.values().firstOrNull {
            it.networkId.lowercase(Locale.getDefault()) == next.adNetwork?.lowercase(Locale.getDefault())
        }

        if (AdManager.instance == null) {
            AdManager.instance = AdManager(context)
        }
        val disabled = AdManager.instance!!.getConfig()?.configs?.disabledNetworks

        val controller: InterstitialAdSource? = when (adNetwork) {
            AdNetwork.ADMOB -> {
                if (disabled?.contains(AdNetwork.ADMOB) != true) {
                    // When the app configuration reports debug, the hard-coded unit string
                    // replaces next.adUnit.
                    val unit = if (AppGlobals.appConfiguration!!.isDebug) "ca-app-pub-3940256099942544/1033173712" else next.adUnit
                    InterstitialAdController(unit)
                } else null
            }
            AdNetwork.APP_LOVIN -> {
                if (disabled?.contains(AdNetwork.APP_LOVIN) != true) InterstitialAdLoader(next.adUnit) else null
            }
            AdNetwork.AD_MANAGER -> {
                if (disabled?.contains(AdNetwork.AD_MANAGER) != true) {
                    InterstitialAdController.InterstitialAdFactory.create(next.adUnit)
                } else null
            }
            AdNetwork.STARTIO -> {
                if (disabled?.contains(AdNetwork.STARTIO) != true) InterstitialAdProvider() else null
            }
            AdNetwork.PAG -> {
                if (disabled?.contains(AdNetwork.PAG) != true) PagInterstitial(next.adUnit) else null
            }
            else -> null
        }

        // Example: units [A on ADMOB, B on PAG] with ADMOB in disabledNetworks. A gets a null
        // controller and is removed, and the recursion builds B. If B then fails to load,
        // LoadNextListener removes it and the next call finds nothing and reports onLoadFailed.
        if (controller == null) {
            items?.remove(next)
            tryLoadNext(activity, key, items, listener)
            return
        }

        controller.load(activity, LoadNextListener(listener, items, next, this@InterstitialManager, activity, key))
    }

    fun showBackupInterstitialInNeed(activity: Activity, onDone: Runnable?) {
        val callback = ShowCallbackAdapter(onDone)
        // fails fast when the ad settings have not been initialised
        AppGlobals.appConfiguration!!
        if (backupKey.isNotEmpty() && loadedAds.containsKey(backupKey)) {
            AppGlobals.appConfiguration!!
            val loader = loadedAds[backupKey]
            if (loader != null) {
                // Example: with interval 30 and a lastShownTime 10 s old, 10000 < 30000. The show
                // is refused and onDone runs through the adapter's onError.
                if (System.currentTimeMillis() - lastShownTime < (config.getConfig()?.configs?.interval ?: 30) * 1000.toLong()) {
                    callback.onError("Interval does not matches")
                } else {
                    loader.show(activity, InterstitialShowListener(callback, this@InterstitialManager, activity))
                }
            } else {
                callback.onError("No ad loaded")
            }
            return
        }
        callback.onError("No ad loaded")
    }

    fun showInterstitial(activity: Activity, onDone: Runnable?, key: String, reloadAfterShow: Boolean) {
        val loader = loadedAds[key]
        if (loader == null) {
            onDone?.run()
            Analytics.logEvent(activity, "ad_error", mapOf("ad_format" to "Interstitial", "is_network_connected" to NetworkUtil.isNetworkConnected(activity).toString()))
            return
        }
        loader.show(activity, BackupShowListener(activity, onDone, key, this@InterstitialManager, reloadAfterShow))
    }

    /**
     * On success it relays the ad to the outer listener. On failure it removes the tried unit and
     * asks the manager for the next one, using the same items list for every attempt.
     */
    private class LoadNextListener(private val listener: InterstitialLoadListener?, private val items: MutableList<AdUnitItem>?, private val next: AdUnitItem, private val manager: InterstitialManager, private val activity: Activity, private val key: String) : InterstitialLoadListener {
        override fun onLoaded(ad: InterstitialAdSource) {
            listener!!.onLoaded(ad)
        }

        override fun onLoadFailed() {
            items?.remove(next)
            manager.tryLoadNext(activity, key, items, listener)
        }
    }

    /**
     * It runs onDone on close or on error, discarding the error message, and does nothing when the
     * ad is shown.
     */
    private class ShowCallbackAdapter(private val onDone: Runnable?) : AdShowCallback {
        override fun onAdShown() { }
        override fun onAdClosed() {
            onDone?.run()
        }

        override fun onError(message: String) {
            onDone?.run()
        }
    }
}
