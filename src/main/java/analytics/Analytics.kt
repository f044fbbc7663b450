package analytics

import android.app.Activity
import android.content.Context
import android.util.Log

/**
 * The app's analytics facade: screens and events by name, with optional parameters.
 */
object Analytics {
    private const val TAG = "Analytics"

    fun logEvent(context: Context, event: String, params: Map<String, Any?>?) {
        Log.i(TAG, "event $event $params")
    }

    fun trackEvent(context: Context, event: String) {
        Log.i(TAG, "track $event")
    }

    fun trackScreen(activity: Activity, screen: String) {
        Log.i(TAG, "screen $screen")
    }
}
