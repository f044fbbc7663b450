/*
 * Home screen. When ads are not set up it sends the task back to SplashActivity; otherwise it
 * hosts the nav_home navigation graph and may show an app-open ad. It then checks remote config
 * for update prompts, preloads the exit native ad and registers billing. Back presses open an
 * ExitDialog rather than closing the activity, and that dialog uses the same "native_exit" key
 * preloaded in onCreate. onDestroy detaches the open-app ad managers from the process lifecycle.
 */
package maps.minecraft.pe.free.ui.main

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.commitNow
import androidx.lifecycle.ProcessLifecycleOwner
import ads2.AdsHolder
import ads2.OpenAdManager
import analytics.Analytics
import base.BaseActivity
import billing.BillingRepository
import config.AppFlags
import exit.ExitDialog
import androidx.navigation.fragment.NavHostFragment
import maps.minecraft.pe.free.R
import listeners.ForceUpdateClickListener
import listeners.LaterClickListener
import listeners.UpdateClickListener
import maps.minecraft.pe.free.ui.splash.SplashActivity
import mini.moon.ads.AdmobOpenAppManager
import mini.moon.ads.AdxOpenAppManager
import org.json.JSONObject
import org.koin.android.ext.android.inject
import policy.AdPolicy
import remoteconfig.FirebaseConfigProvider
import remoteconfig.FlurryConfigProvider
import update.ForceUpdateInfo
import update.UpdateInfo

class MainActivity : BaseActivity() {

    /**
     * Resolved from Koin on first access, which happens at the end of onCreate.
     */
    private val billingRepository: BillingRepository by inject()

    override fun onBackPressed() {
        OpenAdManager.getInstance(this)
        // super.onBackPressed() is not called, so backing out goes through the dialog.
        val dialog = ExitDialog(this)
        dialog.nativeKey = "native_exit"
        dialog.show()
        // Width and background are set after show(), on the window the dialog is now using.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        com.google.gson.internal.WindowSetup.transparentStatusBar(this)
        super.onCreate(savedInstanceState)

        // Without an ads holder instance, the task is cleared and restarted at SplashActivity, and
        // the rest of setup here is skipped.
        if (AdsHolder.instance == null) {
            this.startActivity(
                Intent(
                    this@MainActivity,
                    SplashActivity::class.java
                ).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                )
            )
            return
        }
        // A recreated activity gets its NavHostFragment back from saved state, so it is added only
        // once.
        if (savedInstanceState == null) {
            supportFragmentManager.commitNow {
                add(android.R.id.content, NavHostFragment.create(R.xml.nav_home))
            }
        }

        // The admob open-app manager is marked paused only for the duration of the showOpenAd call
        // and is unpaused as soon as that call returns.
        if (AdPolicy.canShowAppOpen(this)) {
            OpenAdManager.getInstance(this)
            AdsHolder.instance!!.admobOpenAppManager.value.paused = true
            OpenAdManager.getInstance(this).showOpenAd(this)
            OpenAdManager.getInstance(this)
            AdsHolder.instance!!.admobOpenAppManager.value.paused = false
        }

        //check new update
        val flurryConfig by lazy { FlurryConfigProvider() }
        val firebaseConfig by lazy { FirebaseConfigProvider() }
        // Because of the lazy delegates, only the provider picked by AppFlags.initialized is
        // constructed; App sets that flag to true at the end of its onCreate.
        val updateInfo = if (AppFlags.initialized) {
            firebaseConfig.getString("version_info")
        } else {
            flurryConfig.getString("version_info")
        }
        val flurryForceConfig by lazy { FlurryConfigProvider() }
        val firebaseForceConfig by lazy { FirebaseConfigProvider() }
        val forceUpdateInfo = if (AppFlags.initialized) {
            firebaseForceConfig.getString("force_update")
        } else {
            flurryForceConfig.getString("force_update")
        }
        // Nothing is shown when both keys are null or empty.
        if (!forceUpdateInfo.isNullOrEmpty() || !updateInfo.isNullOrEmpty()) {
            // A force_update value that is not valid JSON prints its stack trace and yields null,
            // so the version_info check below runs instead. Missing fields become empty strings
            // through optString.
            val forceUpdate: ForceUpdateInfo? = if (!forceUpdateInfo.isNullOrEmpty()) {
                try {
                    val json = JSONObject(forceUpdateInfo)
                    ForceUpdateInfo(
                        json.optString("title"),
                        json.optString("des"),
                        json.optString("package_name"),
                        json.optString("cta_action")
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
            when {
                // A parsed force update wins. Its dialog cannot be cancelled, has only the
                // positive button, and version_info is not consulted.
                forceUpdate != null -> {
                    val builder =
                        AlertDialog.Builder(this).setTitle(forceUpdate.title)
                            .setMessage(forceUpdate.description)
                            .setCancelable(false)
                            .setPositiveButton(
                                forceUpdate.ctaAction,
                                ForceUpdateClickListener(
                                    this,
                                    forceUpdate
                                )
                            )
                    builder.show()
                }
                else -> {
                    val info: UpdateInfo? = if (!updateInfo.isNullOrEmpty()) {
                        try {
                            val json = JSONObject(updateInfo)
                            // A missing last_version becomes 0, and currentAppVersion < 0 is then
                            // false for any installed version of 0 or more, so no prompt follows;
                            // force_update defaults to false.
                            UpdateInfo(
                                json.optInt("last_version", 0),
                                json.optString("new_feature"),
                                json.optBoolean("force_update", false)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    } else {
                        null
                    }
                    info?.let { info ->
                        var currentAppVersion = 0
                        // If the package lookup fails, the version stays 0 and any last_version
                        // above 0 triggers the prompt.
                        try {
                            currentAppVersion =
                                packageManager.getPackageInfo(packageName, 0).versionCode
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                        }
                        // Example: installed versionCode 41 and last_version 42 give 41 < 42, so
                        // the dialog shows unless show_update_app_42 in update_info is false.
                        if (currentAppVersion < info.lastVersion ?: 0) {
                            if (getSharedPreferences(
                                    "update_info",
                                    MODE_PRIVATE
                                ).getBoolean(
                                    "show_update_app_${info.lastVersion}", true
                                )
                            ) {
                                // A normal update writes its flag false before showing, so each
                                // last_version is offered once. A forced update writes nothing and
                                // is shown every time this onCreate runs while the installed
                                // version is older.
                                if (!info.forceUpdate) {
                                    getSharedPreferences(
                                        "update_info",
                                        MODE_PRIVATE
                                    ).edit().putBoolean(
                                        "show_update_app_${info.lastVersion}", false
                                    ).apply()
                                }

                                val builder =
                                    AlertDialog.Builder(this).setTitle("New version available")
                                        .setMessage(
                                            info.newFeature ?: "New feature available, Open play store and update now."
                                        ).setCancelable(!info.forceUpdate).setPositiveButton(
                                            "Update",
                                            UpdateClickListener(this)
                                        )
                                // Only a non-forced dialog gets a Later button and can be
                                // cancelled.
                                if (!info.forceUpdate) {
                                    builder.setNegativeButton(
                                        "Later",
                                        LaterClickListener()
                                    )
                                }
                                builder.show()
                            }
                        }
                    }
                }
            }
        }

        // Preloads the native ad that the ExitDialog in onBackPressed requests by the same key.
        OpenAdManager.getInstance(this).loadNativeAd(this, "native_exit")

        Analytics.logEvent(this, "view_home", null)
        Analytics.trackEvent(this, "view_home")
        // Ties the billing data source to this activity's lifecycle; this is reached only when the
        // splash redirect above did not return early.
        lifecycle.addObserver(billingRepository.billingDataSource)
    }


    override fun onDestroy() {
        super.onDestroy()

        // Without an ads holder nothing is removed. With one, both AdmobOpenAppManager.instance
        // and AdxOpenAppManager.instance must be set, since the !! throws otherwise.
        if (AdsHolder.instance != null) {
            OpenAdManager.getInstance(this)
            AdsHolder.instance!!
            val admobOpenAppManager = AdmobOpenAppManager.instance!!
            ProcessLifecycleOwner.get().lifecycle.removeObserver(admobOpenAppManager)
            val adxOpenAppManager = AdxOpenAppManager.instance!!
            ProcessLifecycleOwner.get().lifecycle.removeObserver(adxOpenAppManager)
        }
    }

}
