/*
 * A thin wrapper over BillingDataSource. getSkuDetails maps the SKU's detail flow to whether
 * details exist. The SKU must be a key of skuDetailsMap, because the lookup throws otherwise.
 */
package billing

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mini.moon.iapv4.BillingDataSource

/**
 * What the screens ask of billing: whether a SKU is offered, and starting its purchase.
 */
class BillingRepository(val billingDataSource: BillingDataSource) {

    /** Same object as [billingDataSource]. */
    val source: BillingDataSource get() = billingDataSource

    /** True once the store offers [sku]; emits at once. */
    fun getSkuDetails(sku: String): Flow<Boolean> = billingDataSource.skuDetailsMap[sku]!!.map { it != null }

    /**
     * Returns whatever launchBillingFlow returns for this activity and SKU.
     */
    fun launchPurchase(activity: Activity, sku: String) = billingDataSource.launchBillingFlow(activity, sku)

    /**
     * Both sets are fixed, and every SKU in MAP_SKUS is also in ALL_SKUS.
     */
    companion object {
        /** Every in-app SKU the app sells. */
        val ALL_SKUS = setOf("premium", "map")

        /** One map each, consumed once granted. */
        val MAP_SKUS = setOf("map")
    }
}
