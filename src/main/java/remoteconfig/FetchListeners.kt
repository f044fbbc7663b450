/*
 * Completion listeners for a remote config fetch. Success and failure both run the provider's
 * pendingCallback, so the waiting code goes on either way.
 */
package remoteconfig

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Runs the provider's pending fetch callback once the fetch has been activated, then clears it.
 */
class SuccessListener(@JvmField val provider: FirebaseConfigProvider) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        // Cleared after running, so a later completion does not run the same callback again; when
        // no callback is pending, nothing happens.
        provider.pendingCallback?.run()
        provider.pendingCallback = null
    }
}

/**
 * Runs the provider's pending fetch callback when the fetch failed, then clears it.
 */
class FailureListener(@JvmField val provider: FirebaseConfigProvider) : OnFailureListener {
    override fun onFailure(e: Exception) {
        provider.pendingCallback?.run()
        provider.pendingCallback = null
    }
}
