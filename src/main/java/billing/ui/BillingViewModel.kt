/*
 * Turns each emission of the purchase success flow into a one-shot SingleLiveEvent for the UI,
 * collecting from construction until viewModelScope is cancelled.
 */
package billing.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.widget.SingleLiveEvent
import kotlinx.coroutines.launch
import mini.moon.iapv4.BillingDataSource

class BillingViewModel(
    private val billingDataSource: BillingDataSource,
) :
    ViewModel() {
    val purchaseSuccess = SingleLiveEvent<Unit>()

    init {
        viewModelScope.launch {
            billingDataSource.purchaseSuccessFlow.collect {
                purchaseSuccess.value = (Unit)
            }
        }
    }

}
