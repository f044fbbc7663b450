/*
 * On a tap, starts the store purchase flow for the selected plan's sku through the
 * BillingRepository resolved from Koin.
 */
package purchase

import android.view.View
import billing.BillingRepository
import mini.moon.iapv4.ui.subscription.SubscriptionPurchaseActivity
import org.koin.android.ext.android.get

/**
 * Starts the purchase of the selected plan; does nothing while no plan is selected.
 */
class SubscribeClickListener(private val activity: SubscriptionPurchaseActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val plan = activity.purchaseViewModel.selectedPlan ?: return
        activity.get<BillingRepository>().launchPurchase(activity, plan.sku)
    }
}
