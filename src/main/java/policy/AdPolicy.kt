/*
 * Decides whether an open-app ad may show. Premium users never get one; for everyone else the
 * answer is the shared AdManager's switch for the open_app unit.
 */
package policy

import android.content.Context
import app.ads2.AdManager

object AdPolicy {

    /**
     * An open-app ad may show to users without premium while the "open_app" unit is enabled.
     */
    fun canShowAppOpen(context: Context): Boolean {
        // A missing preference reads as false, so a user with no stored flag counts as not
        // premium.
        val premium = context.getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE)
            .getBoolean("PREF_IS_PREMIUM_ACCOUNT", false)
        if (premium) return false
        // Creates the shared AdManager on first use so the unit check has a config to read.
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(context)
        }
        return AdManager.instance!!.isUnitEnabled("open_app")
    }
}
