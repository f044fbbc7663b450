/*
 * Callback that starts the billing flow for the "map" product from the detail fragment's activity.
 */
package app.mapdetail

internal class LaunchMapPurchase(
    private val fragment: MapDetailFragment
) : () -> Unit {
    override operator fun invoke() {
        // Does nothing if the fragment has detached; otherwise starts the "map" purchase.
        val activity = fragment.activity ?: return
        val repo = fragment.billingRepository
        repo.launchPurchase(activity, "map")
    }
}
