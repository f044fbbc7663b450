/*
 * Entry point for the app's ads: it holds lazily built loaders and managers, and it loads and
 * shows open-app ads through the AdMob and Adx open-app managers. loadOpenAd reads the "open_app"
 * units from the shared AdsHolder config and picks the first enabled one. It routes by network
 * name to the matching manager and reports every dead end as a failure. setActivity hands both
 * managers the activity and registers them as process lifecycle observers. showOpenAd tries AdMob
 * first, then Adx.
 */
package ads2

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads2.AdManager
import app.ads2.AdUnitItem
import mini.moon.ads.AdmobOpenAppManager
import mini.moon.ads.AdxOpenAppManager
import mini.moon.ads.NativeAdView

/**
 * Loads the open-app ad from the configured network and gives access to the other ad managers.
 */
class OpenAdManager(context: Context) {

    /**
     * Each lazy builds its object on the first .value access and then keeps it for the life of
     * this instance, all with the constructor's context.
     */
    val loaderLazy = lazy { OpenAdLoader(context) }

    val interstitialsLazy = lazy { InterstitialManager(context) }

    private val sdkAdLazy = lazy { InterstitialManager(context) }

    val rewardedLazy = lazy { RewardedManager(context) }

    val nativesLazy = lazy { NativeAdManager(context) }

    /**
     * This getter forces the lazy, so the first read creates the NativeAdManager.
     */
    val natives: NativeAdManager
        get() = nativesLazy.value

    val interstitials: InterstitialManager
        get() = interstitialsLazy.value

    fun loadOpenAd(callback: LoadCallback<Unit>?) {
        // Throws if AdsHolder.instance has not been set, before any callback is invoked.
        val h = AdsHolder.instance!!
        val config = h.adManager.value.getConfig()
        var adUnitItem: AdUnitItem? = null
        // With no config or with ads disabled, adUnitItem stays null, and the call reaches the
        // failure below.
        if (config != null && h.adManager.value.isAdEnabled()) {
            val configs = config.units
            val list = configs?.get("open_app")
            adUnitItem = list?.find {
                it.enable
            }
        }

        if (adUnitItem == null) {
            callback?.onFailure(NullPointerException("Load open error, open ads does not configured"))
            return
        }

        // Only "admob" and "adx" are handled here, matched exactly with case, unlike OpenAdLoader,
        // which ignores case.
        when (adUnitItem.adNetwork) {
            "admob" -> {
                val eventHandler = h.admobOpenAppManager.value
                // Passes the enabled unit's id, wrapped for the AppOpenAd result as in the adx
                // branch.
                eventHandler.loadAd(adUnitItem.adUnit, ForwardingLoadCallback(callback))
            }
            "adx" -> {
                // This branch looks the unit up again from AdManager.instance rather than using
                // adUnitItem, creating that singleton from the manager's application if it is
                // missing.
                val view = h.adxOpenAppManager.value
                val application = view.application
                if (AdManager.instance == null) {
                    AdManager.instance = AdManager(application)
                }
                val adManager = AdManager.instance!!
                val adxConfig = adManager.getConfig()
                var adUnit: String? = null
                if (adxConfig != null && adManager.isAdEnabled()) {
                    val configs = adxConfig.units
                    val list = configs?.get("open_app")
                    val enabledItem = list?.find {
                        it.enable
                    }
                    if (enabledItem != null) {
                        val appConfig = com.google.gson.internal.AppGlobals.appConfiguration
                        // Debug builds load a fixed unit id instead of the configured one;
                        // appConfiguration must be non-null, or this line throws.
                        adUnit = if (appConfig!!.isDebug) {
                            "/6499/example/app-open"
                        } else {
                            enabledItem.adUnit
                        }
                    }
                }
                // Reached only when the second lookup finds no enabled unit, or ads are off.
                if (adUnit == null) {
                    callback?.onFailure(NullPointerException("Ad open does not config"))
                } else {
                    view.loadAd(adUnit, ForwardingLoadCallback(callback))
                }
            }
            else -> {
                callback?.onFailure(NullPointerException("Load open error, open ads does not configured"))
            }
        }
    }

    /**
     * These loaders pass a null listener, so the caller gets no load result from these calls.
     */
    fun loadInterstitial(activity: FragmentActivity, key: String) {
        interstitials.loadAd(activity, key, null)
    }

    fun loadNativeAd(activity: Context, key: String) {
        natives.loadAd(activity, key, null)
    }

    fun loadRewarded(activity: FragmentActivity, key: String) {
        rewardedLazy.value.loadReward(activity, key, null)
    }

    /**
     * Throws if AdsHolder or either open-app manager instance is null. Both managers keep this
     * activity as their current one.
     */
    fun setActivity(activity: Activity) {
        // The ads holder has to be set up before the open-app managers are used.
        AdsHolder.instance!!
        AdmobOpenAppManager.instance!!.let {
            it.currentActivity = activity
            ProcessLifecycleOwner.get().lifecycle.addObserver(it)
        }
        AdxOpenAppManager.instance!!.let {
            it.currentActivity = activity
            ProcessLifecycleOwner.get().lifecycle.addObserver(it)
        }
    }

    fun showNativeAd(activity: Activity, key: String, view: NativeAdView?) {
        natives.showAd(activity, key, true, view, 0)
    }

    /**
     * Shows a loaded open-app ad on this activity now: the AdMob one first, else the Ad Manager one.
     */
    fun showOpenAd(activity: Activity) {
        // A missing AdmobOpenAppManager goes straight to Adx. Adx is tried only when AdMob's
        // showAdIfAvailable returns false.
        AdmobOpenAppManager.instance?.let {
            it.currentActivity = activity
            if (it.showAdIfAvailable()) return
        }
        AdxOpenAppManager.instance?.let {
            it.currentActivity = activity
            it.showAdIfAvailable()
        }
    }

    companion object {
        @JvmField
        var instance: OpenAdManager? = null

        /**
         * Creates the instance on the first call only; later calls ignore their context and return
         * the same object.
         */
        fun getInstance(context: Context): OpenAdManager {
            if (instance == null) {
                instance = OpenAdManager(context)
            }
            return instance!!
        }
    }
}
