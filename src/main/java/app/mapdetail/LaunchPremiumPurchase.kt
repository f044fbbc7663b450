/*
 * Callback that starts the billing flow for the "premium" product; it differs from the map
 * purchase only in the product id.
 */
package app.mapdetail

internal class LaunchPremiumPurchase(
    private val fragment: MapDetailFragment
) : () -> Unit {
    override operator fun invoke() {
        // Does nothing if the fragment is no longer attached to an activity.
        val activity = fragment.activity ?: return
        val repo = fragment.billingRepository
        repo.launchPurchase(activity, "premium")
    }
}
