/*
 * Watches the billing purchase list for the map item. When the item appears, it marks the current
 * map as purchased and saves that through updateMapUseCase. It then launches the download and logs
 * the purchase. The update flow is collected to completion first, so the download starts only
 * after the update has finished.
 */
package app.mapdetail

import androidx.lifecycle.viewModelScope
import app.map.usecase.UpdateMapUseCase
import app.util.Resource
import analytics.Analytics.logEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import maps.minecraft.pe.free.App

class ObservePurchasedMapContinuation(private val viewModel: MapDetailViewModel) {

    suspend operator fun invoke() {
        // This call returns only when the purchases flow completes.
        viewModel.billingRepository.source.purchases
            .collect(PurchasedMapCollector(viewModel))
    }

    private class PurchasedMapCollector(private val viewModel: MapDetailViewModel) : FlowCollector<List<String>> {

        override suspend fun emit(value: List<String>) = onPurchasedMaps(value)

        private suspend fun onPurchasedMaps(purchasedItems: List<String>) {
            // Every list that contains the item repeats the update, download and log, because
            // repeated lists are not filtered out.
            if (!purchasedItems.contains("map")) {
                return
            }

            val map = viewModel.mapState.value ?: return
            // The flag is set on the map object held in mapState itself, and that same object is
            // passed to the update.
            map.isPurchased = true

            viewModel.updateMapUseCase.update(UpdateMapUseCase.Params(map))
                .flowOn(Dispatchers.IO)
                .collect(PurchasedMapIgnoringCollector)

            viewModel.viewModelScope.launch {
                // Launched separately so this collector can return and receive the next purchase
                // list while the download runs.
                DownloadMapContinuation(viewModel).invoke()
            }

            logEvent(App.instance!!, "map_purchase_successfully", null)
        }

        // Only waits for the update to finish; the emitted results are not used.
        private object PurchasedMapIgnoringCollector : FlowCollector<Resource<*>> {
            override suspend fun emit(value: Resource<*>) {}
        }
    }
}
