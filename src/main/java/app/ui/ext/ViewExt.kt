/*
 * View helpers: a tap filter whose state lives in each listener's own closure, and a delayed post.
 */
package app.ui.ext

import android.os.SystemClock
import android.view.View

/**
 * Taps closer together than this are taken as one.
 */
private const val SINGLE_CLICK_INTERVAL = 500L

/**
 * Sets a click listener that ignores a tap coming within [SINGLE_CLICK_INTERVAL] ms of the last
 * one it passed on.
 */
fun View.setSingleClickListener(listener: (View) -> Unit) {
    var lastClickAt: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime is monotonic, so wall-clock changes cannot skew the gap. Taps at 1000,
        // 1300 and 1600 ms pass, drop and pass, because a dropped tap leaves lastClickAt
        // unchanged.
        if (lastClickAt == null || now - lastClickAt!! >= SINGLE_CLICK_INTERVAL) {
            lastClickAt = now
            listener(view)
        }
    }
}

/**
 * Runs [action] on the view's thread after [delayMillis] ms.
 */
fun View.runDelayed(delayMillis: Long, action: () -> Unit) {
    postDelayed(action, delayMillis)
}
