package shared

import androidx.lifecycle.Observer
import mini.moon.iapv4.ui.subscription.SubscriptionPurchaseActivity

/**
 * Acts on the paywall when an event arrives; [FINISH] closes it.
 */
class ActivityObserver(private val activity: SubscriptionPurchaseActivity, private val mode: Int) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        if (mode == FINISH) activity.finish()
    }

    companion object {
        const val FINISH = 3
    }
}
