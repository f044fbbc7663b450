/*
 * Observer that the paywall attaches to an event stream. Its mode decides the action: in FINISH
 * mode each event saves the unlocked advantage flag and closes the activity.
 */
package shared

import androidx.lifecycle.Observer
import app.prefs.OnceSharedPreferences
import mini.moon.iapv4.ui.subscription.SubscriptionPurchaseActivity
import org.koin.android.ext.android.get

/**
 * Acts on the paywall when an event arrives; [FINISH] closes it, first recording the advantage it
 * was opened for (its "key_advantage" extra) as unlocked under that id.
 */
class ActivityObserver(private val activity: SubscriptionPurchaseActivity, private val mode: Int) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        // In any other mode the event is ignored.
        if (mode == FINISH) {
            // With no key_advantage extra nothing is saved, but the activity still finishes. apply
            // writes the flag asynchronously.
            activity.intent.getStringExtra("key_advantage")?.let {
                activity.get<OnceSharedPreferences>().preferences.edit().putBoolean(it, true).apply()
            }
            activity.finish()
        }
    }

    companion object {
        const val FINISH = 3
    }
}
