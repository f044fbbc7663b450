/*
 * Shows the splash layout and waits on the view model's update stream. When an update with the
 * subscription action id passes needUpdateBy(INITIAL_VALUE), it opens InitActivity and closes
 * itself. The view model is created lazily on its first read in onCreate. A screen view and an
 * event are logged each time onCreate runs.
 */
package maps.minecraft.pe.free.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import analytics.Analytics
import base.BaseActivity
import maps.minecraft.pe.free.R
import app.raltefen.FlowUtils
import app.splash.SplashViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.applovin.exoplayer2.a.z0_2
import viewmodel.ViewModelRef

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    /**
     * NONE skips synchronization, so this property must only be read on the main thread, as
     * onCreate does.
     */
    private val viewModel: SplashViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The view model is bound to this activity's store and, if present, its saved state
        val owner = {
            val storeOwner = this as ViewModelStoreOwner
            ViewModelRef(storeOwner.viewModelStore, this as? SavedStateRegistryOwner)
        }
        FlowUtils.getViewModel(this, SplashViewModel::class, owner, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        com.google.gson.internal.WindowSetup.transparentStatusBar(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity)

        viewModel.updates.observe(this) {
            when (it.id) {
                R.id.action_splash_subs -> {
                    // If the check fails, the update is ignored and the splash stays on screen
                    // until a later update passes.
                    if (it.needUpdateBy(INITIAL_VALUE)) {
                        startActivity(Intent(this, InitActivity::class.java))
                        // Finishing removes the splash from the back stack, so Back from
                        // InitActivity does not return here.
                        finish()
                    }
                }
            }
        }

        // The same update starts the ad networks and the open-app ad.
        viewModel.updates.observeForever(z0_2(this, 5))

        Analytics.trackScreen(this, "view_splash")

        Analytics.logEvent(this, "view_splash", null)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
