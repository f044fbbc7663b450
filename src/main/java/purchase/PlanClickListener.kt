/*
 * Handles a tap on a plan card: marks only that plan as selected, stores it as the view model's
 * selectedPlan, and redraws the list.
 */
package purchase

import android.annotation.SuppressLint
import mini.moon.iapv4.ui.subscription.SubscriptionPurchaseActivity
import model.PurchasePlan

/**
 * Makes the tapped plan the only selected one and redraws the plan cards.
 */
class PlanClickListener(private val activity: SubscriptionPurchaseActivity) : (PurchasePlan) -> Unit {
    @SuppressLint("NotifyDataSetChanged")
    override fun invoke(plan: PurchasePlan) {
        for (p in activity.purchaseViewModel.config.plans) {
            // Compares by identity. With plans A, B and C and B tapped, only B ends up selected,
            // even if another plan holds equal values.
            p.selected = p === plan
        }
        activity.purchaseViewModel.selectedPlan = plan
        activity.planPurchaseAdapter.notifyDataSetChanged()
    }
}
