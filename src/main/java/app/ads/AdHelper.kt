/*
 * Both show overloads follow one sequence. They open a blocking progress dialog, then ask a
 * manager from OpenAdManager to load the ad under key. The manager is handed a task that holds the
 * dialog, the manager, the key and the caller's callback.
 */
package app.ads

import ads2.OpenAdManager
import ads2.ProgressDismissCallback
import ads2.ProgressDismissTask
import ads2.RewardedManager
import android.app.ProgressDialog
import androidx.fragment.app.FragmentActivity
import callbacks.CompletionAction
import maps.minecraft.pe.free.R

/**
 * Shows full-screen ads from screens: a progress dialog stays up while the ad loads, then the ad
 * shows and the caller's callback runs, also when no ad is there.
 */
object AdHelper {

    /**
     * Same behaviour as the interstitial show.
     */
    fun showFullAd(activity: FragmentActivity, key: String, callback: () -> Unit) {
        show(activity, key, callback)
    }

    /**
     * Interstitial for key; callback runs after it closes or when none shows.
     */
    fun show(activity: FragmentActivity, key: String, callback: () -> Unit) {
        val manager = OpenAdManager.getInstance(activity).interstitials
        // progress runs while the arguments are built, so the dialog is already showing when
        // loadAd starts.
        manager.loadAd(activity, key, ProgressDismissTask(progress(activity), activity, manager, key, CompletionAction { callback() }))
    }

    /**
     * Rewarded ad for key; callback hears the reward, or the failure when none shows.
     */
    fun show(activity: FragmentActivity, key: String, callback: RewardedManager.RewardedCallback) {
        val manager = OpenAdManager.getInstance(activity).rewardedLazy.value
        manager.loadReward(activity, key, ProgressDismissCallback(progress(activity), activity, manager, key, callback))
    }

    @Suppress("DEPRECATION")
    private fun progress(activity: FragmentActivity) = ProgressDialog(activity).apply {
        setMessage(activity.getString(R.string.ad_loading))
        // Back presses and outside taps can't close the dialog, so it stays up until code
        // dismisses it.
        setCancelable(false)
        show()
    }
}
