/*
 * Handles one download request. If the view model says downloading is not allowed, it starts
 * DownloadMapContinuation in a new view-model coroutine and returns. Otherwise it posts the first
 * price emitted for the "map" SKU to the view model's messageFlow.
 */
package app.mapdetail

import androidx.lifecycle.viewModelScope
import billing.flow.SkuPriceFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import mini.moon.iapv4.BillingDataSource
import util.live.ObservableLiveData

class DownloadMapCoroutine(private val viewModel: MapDetailViewModel) {
    private lateinit var downloadResult: ObservableLiveData<String>

    suspend fun run() {
        when {
            !viewModel.isAllowedToDownload() -> {
                viewModel.viewModelScope.launch { DownloadMapContinuation(viewModel).invoke() }
                return
            }

            else -> {
                downloadResult = viewModel.messageFlow
                viewModel.apply {
                    val dataSource: BillingDataSource = billingRepository.billingDataSource
                    // This needs a "map" entry in skuStateMap, because the !! throws when the
                    // entry is missing. If the price flow ends without emitting, firstOrNull posts
                    // null.
                    val skuState = dataSource.skuStateMap["map"]!!
                    downloadResult.value = SkuPriceFlow(skuState, dataSource).firstOrNull()
                }
            }
        }
    }
}
