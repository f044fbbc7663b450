/*
 * Adapts one target object to several callback interfaces, and every method casts the untyped
 * target (and usually its argument) to the type that method expects. So the caller must pair each
 * instance with the interface it will actually be called through, or a ClassCastException follows.
 * The callbacks do different jobs. Some clean up or record rows of an event store. Another
 * forwards a task's outcome into a TaskCompletionSource. As an Observer, `kind` picks one of three
 * jobs: checking an installed package before a map install, initializing ad SDKs during the splash
 * screen, or showing a recommendation list.
 */
package com.applovin.exoplayer2.a

import android.app.ActivityManager
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Build
import android.view.View
import android.webkit.WebView

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import app.mapdetail.InstallMapContinuation
import app.mapdetail.MapDetailFragment
import app.model.MapModel
import app.ads2.AdManager
import app.recommendation.RecommendationAdapter
import mini.moon.recommendation.ItemRecommendedApp
import recommendation.RecommendationFragment

import openapp.OpenAdStartTask
import ads2.AdNetwork
import ads2.AdsHolder
import ads2.OpenAdManager
import ads3.SdkInitializedCallback
import paginit.PagInitCallback
import admobinit.AdmobInitListener
import eventstore.EventStore
import locking.SectionGuard
import logevents.DroppedEvent
import uploading.EventWorker

import com.applovin.exoplayer2.b.ActivityAliveTask
import com.applovin.exoplayer2.l.p_2
import com.applovin.sdk.AppLovinSdk
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.gson.internal.AppGlobals
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK

import maps.minecraft.pe.free.App
import maps.minecraft.pe.free.R
import maps.minecraft.pe.free.ui.splash.SplashActivity

import mini.moon.ads.AdmobOpenAppManager
import mini.moon.ads.AdxOpenAppManager

/**
 * `target` is kept untyped and cast separately in each method. `kind` is read only by onChanged,
 * where 4 and 5 select their own branches and every other value, including 0 or negatives, falls
 * into the recommendation branch.
 */
class z0_2(
    val target: Any,
    val kind: Int
) : p_2.a_2<Any?>,
    SectionGuard.Section<Any?>,
    EventStore.Transform<Any?, Any?>,
    Continuation<Any?, Any?>,
    Observer<Any?> {

    /**
     * Casts the target to EventWorker and runs cleanUp on its store, then returns null because no
     * result is needed.
     */
    override fun runPendingDelayedMessage(): Any? {
        (target as EventWorker).store.cleanUp()
        return null
    }

    override fun apply(value: Any?): Any? {
        val store = target as EventStore
        val cursor = value as Cursor
        // Reads column 0 as an int and column 1 as a string for each row, recording each row as a
        // dropped event with reason MESSAGE_TOO_OLD. A fresh cursor starts before the first row,
        // so every row is visited, and an empty cursor records nothing.
        while (cursor.moveToNext()) {
            store.recordDroppedEvent(cursor.getInt(0), DroppedEvent.Reason.MESSAGE_TOO_OLD, cursor.getString(1))
        }
        return null
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            4 -> {
                val fragment = target as MapDetailFragment
                val model = value as MapModel
                // Minecraft must be installed and at least at the map's required version
                var installed = true
                val context = fragment.requireContext()
                try {
                    context.packageManager.getPackageInfo("com.mojang.minecraftpe", 1)
                } catch (e: PackageManager.NameNotFoundException) {
                    installed = false
                }
                if (!installed) {
                    fragment.showDownloadError(R.string.minecraft_not_installed)
                } else {
                    val versionContext = fragment.requireContext()
                    // Stays -1 if the second lookup throws, for example when the package is
                    // removed between the two lookups. -1 is below any non-negative required code,
                    // so that case reports that an update is needed rather than starting the
                    // install.
                    var versionCode = -1
                    try {
                        versionCode = versionContext.packageManager
                            .getPackageInfo("com.mojang.minecraftpe", 0).versionCode
                    } catch (e: PackageManager.NameNotFoundException) {
                    }
                    // With a required code of 10, an installed code of 9 shows the update message,
                    // while 10 or higher starts the install.
                    if (versionCode < model.requiredVersionCode) {
                        fragment.showDownloadError(R.string.minecraft_needs_update)
                    } else {
                        val viewModel = fragment.viewModel
                        // The install runs in viewModelScope, so it is cancelled when the view
                        // model is cleared.
                        viewModel.viewModelScope.launch { InstallMapContinuation(viewModel)() }
                    }
                }
            }
            5 -> {
                val activity = target as SplashActivity
                // The initialization task is built first so it can be handed to OpenAdStartTask,
                // which receives it as the work to continue with.
                val initialization = ActivityAliveTask(1, activity, OpenInitActivityTask(activity, 1))
                // The OpenAdManager singleton is created on first use and reused on later splash
                // launches.
                if (OpenAdManager.instance == null) {
                    OpenAdManager.instance = OpenAdManager(activity)
                }
                val openAdManager = OpenAdManager.instance!!
                val callback = OpenAdStartTask(openAdManager, activity, initialization)
                val app = App.instance!!
                val config = AppGlobals.appConfiguration
                // Without an app configuration, no ad SDK is initialized and the callback runs at
                // once, so the splash flow still proceeds.
                if (config == null) {
                    callback.run()
                } else {
                    if (AdManager.instance == null) {
                        AdManager.instance = AdManager(app)
                    }
                    val adManager = AdManager.instance!!
                    // The `== true` checks below treat a missing config or list as nothing
                    // disabled, so every network is initialized in that case.
                    val disabledNetworks = adManager.getConfig()?.configs?.disabledNetworks
                    val disabled = disabledNetworks?.contains(AdNetwork.APP_LOVIN) == true
                    if (!disabled) {
                        try {
                            // AppLovin starts only with a non-blank enableKey. Any exception is
                            // printed and swallowed, so the remaining networks still initialize.
                            if (!config.enableKey.isNullOrBlank()) {
                                AppLovinSdk.getInstance(app).setMediationProvider("max")
                                AppLovinSdk.initializeSdk(app, SdkInitializedCallback())
                                AppLovinSdk.getInstance(app).settings.setTestDeviceAdvertisingIds(config.testDeviceIds)
                            }
                        } catch (t: Exception) {
                            t.printStackTrace()
                        }
                    }
                    val pagDisabled = disabledNetworks?.contains(AdNetwork.PAG) == true
                    if (!pagDisabled) {
                        PAGSdk.init(
                            app,
                            PAGConfig.Builder()
                                .appId(config.pagAppId)
                                .debugLog(config.isDebug)
                                .supportMultiProcess(false)
                                .build(),
                            PagInitCallback()
                        )
                    }
                    val startIoDisabled = disabledNetworks?.contains(AdNetwork.STARTIO) == true
                    if (!startIoDisabled) {
                        // Consent and test mode are set before init, and the splash and auto
                        // interstitial are disabled after it.
                        StartAppSDK.setUserConsent(
                            app,
                            "pas",
                            System.currentTimeMillis(),
                            true
                        )
                        StartAppSDK.setTestAdsEnabled(config.isDebug)
                        StartAppSDK.init(app, config.startAppId, false)
                        StartAppAd.disableSplash()
                        StartAppAd.disableAutoInterstitial()
                    }
                    // WebView.setDataDirectorySuffix exists from API 28, where processes of one
                    // app may not share a WebView data directory.
                    if (Build.VERSION.SDK_INT >= 28) {
                        // Each non-main process gets its own WebView data directory
                        var processName: String? = null
                        try {
                            val manager = app.getSystemService("activity") as ActivityManager
                            val processes = manager.runningAppProcesses
                            if (processes != null) {
                                for (processInfo in processes) {
                                    // If no entry matches this pid, or the lookup throws,
                                    // processName stays null and no suffix is set.
                                    if (processInfo.pid == android.os.Process.myPid()) {
                                        processName = processInfo.processName
                                        break
                                    }
                                }
                            }
                        } catch (t: Exception) {
                        }
                        // The main process is named after the package, so it keeps the default
                        // directory.
                        if (processName != null && app.packageName != processName) {
                            WebView.setDataDirectorySuffix(processName)
                        }
                    }
                    // Here the callback is handed to the AdMob init listener instead of being run
                    // directly, as it is in the no-config path.
                    MobileAds.initialize(app, AdmobInitListener(callback))
                    MobileAds.setRequestConfiguration(
                        RequestConfiguration.Builder()
                            .setTestDeviceIds(config.testDeviceIds)
                            .build()
                    )
                    // These three holders are replaced every time this branch runs, unlike
                    // OpenAdManager and AdManager, which are kept if they already exist.
                    AdmobOpenAppManager.instance = AdmobOpenAppManager(app)
                    AdxOpenAppManager.instance = AdxOpenAppManager(app)
                    AdsHolder.instance = AdsHolder(app)
                }
            }
            else -> {
                // An empty list hides the RecyclerView and shows the empty state. A non-empty list
                // does the reverse. Both `binding!!` calls throw if the binding is null, so this
                // branch depends on the fragment's view existing.
                val recommendationHome = target as RecommendationFragment
                val list = value as List<*>
                @Suppress("UNCHECKED_CAST")
                (recommendationHome.adapterLazy.value as RecommendationAdapter).submitList(list as List<ItemRecommendedApp>)
                recommendationHome.binding!!.recycleViewRecommendedApp.setVisibility(if (list.isNotEmpty()) View.VISIBLE else View.GONE)
                recommendationHome.binding!!.emptyStateView.setVisibility(if (list.isNotEmpty()) View.GONE else View.VISIBLE)
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val tcs = target as TaskCompletionSource<Any?>
        // The trySet calls leave an already completed source unchanged instead of throwing. The
        // method returns null whatever the outcome.
        if (task.isSuccessful) {
            tcs.trySetResult(task.result)
        } else {
            tcs.trySetException(task.exception!!)
        }
        return null
    }

    override fun invoke(p1: Any?) {
        a_2.q(target as b_2.a_2, p1 as b_2)
    }
}
