/*
 * Loads and shows rewarded ads by key, holding loaded ads in loadedRewards. loadReward checks the
 * configuration, copies the key's units and passes them to tryLoadNext. tryLoadNext tries enabled
 * units in order, dropping any whose network is unknown, unsupported or disabled, or fails to
 * load. showReward shows the cached ad through RewardedShowCallback, which clears the entry when
 * the ad opens and can reload it. At close it reports either onRewarded or onRewardedFailed to the
 * caller.
 */
package ads2

import android.app.Activity
import android.content.Context
import app.ads2.AdManager
import app.ads2.AdUnitItem
import app.ads3.RewardedDisplayListener
import app.ads3.RewardLoadListener
import app.ads3.RewardType
import app.ads3.RewardListener
import app.ads3.RewardedAdSource
import app.ads.RewardedAdController
import analytics.Analytics
import ads3.RewardedAdLoader
import com.google.gson.internal.AppGlobals
import network.NetworkUtil
import ads.RewardedAdProvider
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class RewardedManager(val context: Context) {

    val config: AdManager = run {
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(context)
        }
        AdManager.instance!!
    }
    val loadedRewards = ConcurrentHashMap<String, RewardedAdSource>()

    fun loadReward(activity: Activity, key: String, onLoaded: Runnable?) {
        // This wrapper runs onLoaded for both failure and success, so onLoaded also runs on each
        // early return below and their messages are discarded.
        val callback = RewardedLoadCallback(onLoaded)
        val adsConfig = config.getConfig()
        if (adsConfig == null || !config.isAdEnabled()) {
            callback.onAdFailed("load ad error, Ads does not config")
            return
        }
        val units = adsConfig.units
        val adUnits = if (key.isNotEmpty() && units != null && units.containsKey(key)) units[key]!! else null
        if (adUnits == null) {
            callback.onAdFailed("load ad error, Ads collection was not found")
            return
        }
        // The list is copied because tryLoadNext removes failed units from the list it is given,
        // which leaves the configured list unchanged.
        val items = ArrayList(adUnits)
        if (items.isEmpty()) {
            callback.onAdFailed("load ad error, Ads units is empty")
            return
        }
        // An ad already held for the key is reported as a failure and is not reloaded.
        if (loadedRewards.containsKey(key)) {
            callback.onAdFailed("load add error, Ads already loaded")
            return
        }
        tryLoadNext(activity, key, items, CachingCallback(this@RewardedManager, key, callback))
    }

    fun tryLoadNext(activity: Activity, key: String, items: MutableList<AdUnitItem>?, listener: RewardLoadListener?) {
        // Units with enable false are passed over without being removed; the recursion ends once
        // no enabled unit remains.
        val next = items?.firstOrNull { it.enable }
        if (next == null) {
            listener?.onAdFailed("Ad was not configured")
            return
        }

        val adNetwork = AdNetwork.values().firstOrNull {
            it.networkId.lowercase(Locale.getDefault()) == next.adNetwork?.lowercase(Locale.getDefault())
        }

        if (AdManager.instance == null) {
            AdManager.instance = AdManager(context)
        }
        val disabled = AdManager.instance!!.getConfig()?.configs?.disabledNetworks

        // There is no PAG branch here, so PAG units reach else, get a null controller and are
        // dropped.
        val controller: RewardedAdSource? = when (adNetwork) {
            AdNetwork.ADMOB -> {
                if (disabled?.contains(AdNetwork.ADMOB) != true) {
                    // A debug configuration swaps the hard-coded unit string in for next.adUnit;
                    // the AD_MANAGER branch below does the same with its own string.
                    val unit = if (AppGlobals.appConfiguration!!.isDebug) "ca-app-pub-3940256099942544/5224354917" else next.adUnit
                    RewardedAdController(unit)
                } else null
            }
            AdNetwork.APP_LOVIN -> {
                if (disabled?.contains(AdNetwork.APP_LOVIN) != true) RewardedAdLoader(next.adUnit) else null
            }
            AdNetwork.STARTIO -> {
                if (disabled?.contains(AdNetwork.STARTIO) != true) RewardedAdProvider() else null
            }
            AdNetwork.AD_MANAGER -> {
                if (disabled?.contains(AdNetwork.AD_MANAGER) != true) {
                    if (AppGlobals.appConfiguration!!.isDebug) RewardedAdController("/6499/example/rewarded") else RewardedAdController(next.adUnit)
                } else null
            }
            else -> null
        }

        // Example: units [A on STARTIO, which is disabled, B on APP_LOVIN]. A is removed and B is
        // built. If B fails, RewardedLoadListener removes it and the next call reports "Ad was not
        // configured".
        if (controller == null) {
            items?.remove(next)
            tryLoadNext(activity, key, items, listener)
            return
        }

        controller.load(activity, RewardedLoadListener(listener, items, next, this@RewardedManager, activity, key))
    }

    fun showReward(activity: Activity, key: String, reloadAfterShow: Boolean, callback: RewardedCallback?) {
        val loader = loadedRewards[key]
        if (loader != null) {
            val internal = RewardedShowCallback(callback, this@RewardedManager, key, reloadAfterShow, activity)
            // One object serves as both the display listener and the reward listener, since
            // RewardedCallback implements both interfaces.
            loader.show(activity, internal, internal)
        } else {
            callback?.onRewardedFailed("load ads error, Reward was not init")
            Analytics.logEvent(activity, "ad_error", mapOf("ad_format" to "Rewarded", "is_network_connected" to NetworkUtil.isNetworkConnected(activity).toString()))
        }
    }

    /**
     * The reward is granted only at close. If onUserRewarded ran before onAdClosed,
     * onRewarded gets that type. Otherwise onRewardedFailed gets an empty message.
     */
    abstract class RewardedCallback : RewardedDisplayListener, RewardListener {
        var earnedReward: RewardType? = null

        abstract fun onRewarded(reward: RewardType)
        abstract fun onRewardedFailed(message: String)

        /**
         * Show errors bypass the close logic and go straight to onRewardedFailed with the
         * network's message.
         */
        final override fun onAdError(message: String) {
            onRewardedFailed(message)
        }

        final override fun onAdClosed() {
            if (earnedReward != null) {
                onRewarded(earnedReward!!)
            } else {
                onRewardedFailed("")
            }
        }

        override fun onAdOpened() {
        }

        final override fun onUserRewarded(reward: RewardType) {
            earnedReward = reward
        }
    }

    /**
     * It ignores the load result and message and only runs the runnable, which may be null.
     */
    class RewardedLoadCallback(private val runnable: Runnable?) : RewardLoadListener {
        override fun onAdFailed(message: String) {
            runnable?.run()
        }

        override fun onAdLoaded(loader: RewardedAdSource) {
            runnable?.run()
        }
    }

    /**
     * Each failed unit is removed from the shared items list before the manager tries the next
     * one; a success goes to the outer listener unchanged.
     */
    private class RewardedLoadListener(private val listener: RewardLoadListener?, private val items: MutableList<AdUnitItem>?, private val next: AdUnitItem, private val manager: RewardedManager, private val activity: Activity, private val key: String) : RewardLoadListener {
        override fun onAdFailed(message: String) {
            items?.remove(next)
            manager.tryLoadNext(activity, key, items, listener)
        }

        override fun onAdLoaded(loader: RewardedAdSource) {
            listener!!.onAdLoaded(loader)
        }
    }

    /**
     * It wraps the caller's callback. This object collects the reward, decides at close, and then
     * calls the caller's onRewarded or onRewardedFailed, so the caller's own earnedReward,
     * onUserRewarded and onAdClosed are not used.
     */
    private class RewardedShowCallback(private val callback: RewardedCallback?, private val manager: RewardedManager, private val key: String, private val reloadAfterShow: Boolean, private val activity: Activity) : RewardedCallback() {
        override fun onRewarded(reward: RewardType) {
            callback?.onRewarded(reward)
        }

        override fun onRewardedFailed(message: String) {
            callback?.onRewardedFailed(message)
        }

        /**
         * The cache entry is removed when the ad opens, not when it closes, so a reload started
         * here can run while the current ad is still on screen.
         */
        override fun onAdOpened() {
            manager.loadedRewards.remove(key)
            if (reloadAfterShow) {
                manager.loadReward(activity, key, null)
            }
        }
    }
}
