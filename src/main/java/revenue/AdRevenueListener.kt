/*
 * Revenue listener attached to MAX ads. It holds a Context and handles each paid event with an
 * empty body.
 */
package revenue

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

/**
 * Set on every MAX ad before it shows or renders. The app records nothing from a paid event.
 */
class AdRevenueListener(val context: Context) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
    }
}
