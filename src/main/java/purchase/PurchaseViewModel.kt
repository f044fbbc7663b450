/*
 * Exposes as LiveData whether the given sku is purchased, recomputed on each state the billing
 * source emits; an sku missing from skuStateMap throws.
 */
package purchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import mini.moon.iapv4.BillingDataSource

class PurchaseViewModel(sku: String, billingDataSource: BillingDataSource) : ViewModel() {
    val result = billingDataSource.skuStateMap[sku]!!.let { skuState ->
        liveData { skuState.collect { emit(billingDataSource.isPurchased(it)) } }
    }
}
