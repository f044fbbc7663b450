/*
 * Handles the load result of an open-app ad: success prepares the OpenAdManager singleton, and
 * only a failure runs onComplete.
 */
package ads.openapp

import android.app.Activity
import ads2.LoadCallback
import ads2.OpenAdManager

class OpenAppLoadCallback(private val activity: Activity, private val onComplete: Runnable) :
    LoadCallback<Unit> {
    override fun onSuccess(data: Unit) {
        if (OpenAdManager.instance == null) {
            OpenAdManager.instance = OpenAdManager(activity)
        }
        val adManager = OpenAdManager.instance
        checkNotNull(adManager)
        // This runs on every success, so a reused singleton is moved to this activity.
        adManager.setActivity(activity)
    }

    override fun onFailure(e: RuntimeException) {
        onComplete.run()
    }
}
