/*
 * On a tap, gets the BillingDataSource from Koin and refreshes the owned purchases in a coroutine
 * tied to the activity.
 */
package purchase

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import mini.moon.iapv4.BillingDataSource
import mini.moon.iapv4.ui.subscription.SubscriptionPurchaseActivity
import org.koin.android.ext.android.get

/**
 * Reads the owned purchases from the store again.
 */
class RestoreClickListener(private val activity: SubscriptionPurchaseActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dataSource = activity.get<BillingDataSource>()
        // lifecycleScope cancels the refresh if the activity is destroyed before it finishes.
        activity.lifecycleScope.launch { dataSource.refreshPurchases() }
    }
}
