/*
 * Receives the result of starting the Pangle SDK and only logs it: an info line on success, and a
 * warning with the error code and message on failure.
 */
package paginit

import android.util.Log
import com.bytedance.sdk.openadsdk.api.init.PAGSdk

/**
 * Pangle start result; loads work only after success, so a failure is just logged.
 */
class PagInitCallback : PAGSdk.PAGInitCallback {
    override fun success() {
        Log.i("PagInitCallback", "Pangle initialized")
    }

    override fun fail(code: Int, message: String) {
        Log.w("PagInitCallback", "Pangle init failed $code $message")
    }
}
