/*
 * Keeps at most one loaded NativeAdLoader per placement key in nativeLoaders. loadAd walks the
 * key's ad units through tryLoadNext until one loads. showAd binds the cached loader to a view,
 * and when asked it drops the loader and preloads a fresh one. The cache is the only state the
 * methods share: a key with an entry counts as loaded and is not loaded again until showAd removes
 * it.
 */
package ads2

import android.app.Activity
import android.content.Context
import android.view.View
import ads.NativeAdProvider
import app.ads.NativeAdController
import app.ads2.AdManager
import app.ads2.AdUnitItem
import app.ads3.NativeLoadListener
import app.ads3.NativeAdLoader
import mini.moon.ads.NativeAdView
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Native ads: loads them through the configured units in order and shows the cached one in a view.
 */
class NativeAdManager(val context: Context) {

    /**
     * Uses the shared AdManager singleton and creates it on first use, so this is the same object
     * that AdsHolder hands out.
     */
    val config: AdManager = run {
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(context)
        }
        AdManager.instance!!
    }

    @JvmField
    val nativeLoaders = ConcurrentHashMap<String, NativeAdLoader>()

    /**
     * Preloads the native ad for key. onLoaded runs once the attempt has ended, whether or not an
     * ad loaded, and at once when ads are off, the key has no units or an ad is already cached.
     */
    fun loadAd(context: Context, key: String, onLoaded: Runnable?) {
        // units is null when ads are off, there is no config or the key has no entry, and an empty
        // list takes the same early return.
        val units = if (config.isAdEnabled()) config.getConfig()?.units?.get(key) else null
        if (units.isNullOrEmpty() || nativeLoaders.containsKey(key)) {
            onLoaded?.run()
            return
        }
        // Works on a copy, so tryLoadNext can remove the units it has tried without changing the
        // config's list.
        tryLoadNext(context, key, ArrayList(units), onLoaded)
    }

    /**
     * Tries the enabled units in list order; a disabled or unknown network or a failed load moves
     * on to the next one.
     */
    fun tryLoadNext(context: Context, key: String, items: MutableList<AdUnitItem>, onLoaded: Runnable?) {
        val next = items.firstOrNull { it.enable }
        if (next == null) {
            onLoaded?.run()
            return
        }
        // Removing the tried unit is what ends the walk. With units A, B and C all enabled and A
        // failing, the next call sees only B and C, and after C the list has no enabled unit left.
        items.remove(next)
        val adNetwork = AdNetwork.values().firstOrNull {
            it.networkId.lowercase(Locale.getDefault()) == next.adNetwork.lowercase(Locale.getDefault())
        }
        val disabled = config.getConfig()?.configs?.disabledNetworks
        // A name that matches no AdNetwork, a network listed in disabledNetworks, or one with no
        // loader here (the else branch) yields null and is skipped like a failed load.
        val loader: NativeAdLoader? = if (adNetwork == null || disabled?.contains(adNetwork) == true) null else when (adNetwork) {
            AdNetwork.STARTIO -> NativeAdProvider()
            AdNetwork.APP_LOVIN -> ads3.NativeAdLoader(next.adUnit)
            AdNetwork.ADMOB, AdNetwork.AD_MANAGER -> NativeAdController(next.adUnit)
            else -> null
        }
        if (loader == null) {
            tryLoadNext(context, key, items, onLoaded)
            return
        }
        loader.load(context, object : NativeLoadListener {
            // A failed load moves on to the next unit.
            override fun onLoadFailed() {
                tryLoadNext(context, key, items, onLoaded)
            }

            override fun onLoaded(adLoader: NativeAdLoader) {
                nativeLoaders[key] = adLoader
                onLoaded?.run()
            }
        })
    }

    /**
     * Shows the cached ad for key in view, then preloads the next one when reload is set. Without
     * a cached ad the view is hidden while one loads (attempt 0 only), and shown if it arrives.
     */
    fun showAd(activity: Activity, key: String, reload: Boolean, view: NativeAdView?, attempt: Int) {
        val loader = nativeLoaders[key]
        if (loader != null) {
            view?.visibility = View.VISIBLE
            view?.let { loader.bindView(it) }
            if (reload) {
                nativeLoaders.remove(key)
                loadAd(activity, key, null)
            }
        } else {
            view?.visibility = View.GONE
            // attempt stops the retry. The callback calls showAd with attempt 1 and reload false,
            // so a load that finds nothing leaves the view hidden and starts no further load.
            if (attempt == 0) {
                loadAd(activity, key) { showAd(activity, key, false, view, attempt + 1) }
            }
        }
    }
}
