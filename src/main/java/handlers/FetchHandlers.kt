/*
 * Two triggers for the remote-config provider's pending fetch callback: completion of the fetch
 * task and a delayed timeout. Both run provider.pendingCallback and then clear it, so whichever
 * fires first runs it and any later trigger finds null and does nothing.
 */
package handlers

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import remoteconfig.FirebaseConfigProvider

/**
 * Runs the provider's fetch callback when the fetch task completes, unless a success or failure
 * listener already ran it.
 */
class CompleteListener(@JvmField val provider: FirebaseConfigProvider) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        provider.pendingCallback?.run()
        provider.pendingCallback = null
    }
}

/**
 * The fetch timeout: runs the provider's fetch callback if no listener has run it yet.
 */
class DelayedFetch(@JvmField val provider: FirebaseConfigProvider, @JvmField val mode: Int) : Runnable {
    override fun run() {
        provider.pendingCallback?.run()
        provider.pendingCallback = null
    }
}
