/*
 * Runs a waterfall of interstitial ad units and shows the first one that loads. loadNextAd takes
 * the first enabled unit and maps its network name to an AdNetwork. It then builds that network's
 * loader unless the config disables the network. On an unknown network or a failed load, it
 * removes the unit from the caller's list and calls itself again. One AtomicBoolean per attempt
 * lets only the first of load, failure or timeout act.
 */
package ads2

import android.app.Activity
import android.content.Context
import android.os.Handler
import ads.InterstitialAdProvider
import app.ads.InterstitialAdController
import app.ads.InterstitialAdController.InterstitialAdFactory
import pangle.PagInterstitial
import ads3.InterstitialAdLoader
import app.ads2.AdManager
import app.ads2.AdUnitItem
import app.ads3.InterstitialAdSource
import app.ads3.InterstitialLoadListener
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class OpenAdLoader(val context: Context) {

    /**
     * Shared AdManager singleton, created here if none exists yet; it is read again only for the
     * timeout value.
     */
    val adManager: AdManager

    init {
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(context)
        }
        adManager = AdManager.instance!!
    }

    /**
     * Tries the enabled ad units in order until one loads, then shows it.
     */
    fun loadNextAd(
        activity: Activity,
        list: MutableList<AdUnitItem>,
        interstitialManager: InterstitialManager,
        onFinished: Runnable?,
        onLoadFinished: Runnable?
    ) {
        // Units with enable false are skipped but stay in the list; each call tries only the first
        // enabled unit.
        val adUnitItem = list.find {
            it.enable
        }

        // No enabled unit is left, which includes an empty list, so the waterfall ends with
        // onFinished and then onLoadFinished, and nothing is shown.
        if(adUnitItem == null){
            onFinished?.run()
            onLoadFinished?.run()
            return
        }

        val network = adUnitItem.adNetwork
        // The match ignores case, so "MAX" or "max" both give APP_LOVIN. A null or unknown name
        // leaves networkType null, and no branch below fires.
        val networkType = network?.let { name ->
            AdNetwork.values().find {
                it.networkId.lowercase(Locale.getDefault()) == name.lowercase(Locale.getDefault())
            }
        }

        if (AdManager.instance == null) {
            AdManager.instance = AdManager(context)
        }
        val adInstance = AdManager.instance!!
        val adConfig = adInstance.getConfig()
        // A null config or a null disabledNetworks leaves every network allowed, because each test
        // below rejects only when contains returns true.
        val disabled = adConfig?.configs?.disabledNetworks

        var loader: InterstitialAdSource? = null
        when {
            networkType == AdNetwork.ADMOB && disabled?.contains(AdNetwork.ADMOB) != true -> {
                val unit = adUnitItem.adUnit
                val appConfig = com.google.gson.internal.AppGlobals.appConfiguration
                loader = when {
                    // In debug builds a fixed id replaces the configured unit; appConfiguration
                    // must be non-null, or this line throws.
                    appConfig!!.isDebug -> InterstitialAdController("ca-app-pub-3940256099942544/1033173712")
                    else -> InterstitialAdController(unit)
                }
            }
            networkType == AdNetwork.STARTIO && disabled?.contains(AdNetwork.STARTIO) != true -> {
                loader = InterstitialAdProvider()
            }
            networkType == AdNetwork.APP_LOVIN && disabled?.contains(AdNetwork.APP_LOVIN) != true -> {
                val unit = adUnitItem.adUnit
                loader = InterstitialAdLoader(unit)
            }
            networkType == AdNetwork.AD_MANAGER && disabled?.contains(AdNetwork.AD_MANAGER) != true -> {
                val unit = adUnitItem.adUnit
                loader = InterstitialAdFactory.create(unit)
            }
            networkType == AdNetwork.PAG && disabled?.contains(AdNetwork.PAG) != true -> {
                val unit = adUnitItem.adUnit
                loader = PagInterstitial(unit)
            }
        }

        // For an unknown or disabled network, the unit is removed from the caller's list. Each
        // recursive step shrinks the list by one and ends at the empty-list case above.
        if (loader == null) {
            list.remove(adUnitItem)
            loadNextAd(activity, list, interstitialManager, onFinished, onLoadFinished)
            return
        }

        // Fresh for each attempt: whichever of onLoadFailed, onLoaded or the timer first wins
        // compareAndSet acts, and the others then see true and do nothing.
        val handled = AtomicBoolean()

        loader.load(activity, object : InterstitialLoadListener {
            override fun onLoadFailed() {
                // A failure that arrives after the timeout has fired is ignored, so no second
                // waterfall starts.
                if (handled.compareAndSet(false, true)) {
                    list.remove(adUnitItem)
                    loadNextAd(activity, list, interstitialManager, onFinished, onLoadFinished)
                }
            }

            override fun onLoaded(adLoader: InterstitialAdSource) {
                if (handled.compareAndSet(false, true)) {
                    // Load completion is reported before the ad is shown. onFinished goes to
                    // AdDisplayCallback and runs only when the ad closes or fails to show.
                    onLoadFinished?.run()

                    adLoader?.show(activity, AdDisplayCallback(onFinished, interstitialManager))
                }
            }
        })

        // Handler() binds to the calling thread's Looper, so loadNextAd must run on a thread that
        // has one, such as the main thread.
        val handler = Handler()
        // Stops waiting for the ad once the configured timeout has passed.
        handler.postDelayed({
            // Each recursive call posts its own timer, so every unit gets the full wait. For
            // example, a timeout of 10 gives 10000 ms, and a missing config gives 30000 ms. A load
            // that finishes after this point is dropped.
            if (handled.compareAndSet(false, true)) {
                onLoadFinished?.run()
                onFinished?.run()
            }
        }, (adManager.getConfig()?.configs?.timeout
            ?: 30) * 1000L)
    }
}
