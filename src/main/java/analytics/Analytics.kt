/*
 * Sends events two ways: logEvent and logScreenView go to Firebase Analytics, while trackEvent and
 * trackScreen go to the app.raltefen analytics agent. Every call is also written to the Android
 * log.
 */
package analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import tracking.Agent

/**
 * The app's analytics facade: screens and events by name, with optional parameters.
 */
object Analytics {
    private const val TAG = "Analytics"

    /**
     * Logs to Firebase Analytics, each parameter as text.
     */
    @JvmStatic
    fun logEvent(context: Context?, event: String, params: Map<String, Any?>? = null) {
        Log.i(TAG, "event $event $params")
        val bundle = Bundle()
        // A null value becomes a null string in the bundle, and a null params map sends the event
        // with an empty bundle.
        params?.forEach { (key, value) -> bundle.putString(key, value?.toString()) }
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle)
    }

    /**
     * Logs to the analytics agent, once App has started it.
     */
    fun trackEvent(context: Context, event: String) {
        Log.i(TAG, "track $event")
        // Events sent before the agent is initialised are dropped, not queued.
        if (Agent.initialized.get()) {
            app.raltefen.Analytics.getInstance().logEvent(event, 0, null, false, false)
        }
    }

    fun trackScreen(activity: Activity, screen: String) {
        Log.i(TAG, "screen $screen")
        // A screen is recorded as an event named after the screen.
        trackEvent(activity, screen)
    }

    /**
     * A screen view for Firebase Analytics.
     */
    fun logScreenView(context: Context, screen: String) {
        logEvent(context, FirebaseAnalytics.Event.SCREEN_VIEW, mapOf(FirebaseAnalytics.Param.SCREEN_NAME to screen))
    }
}
