/*
 * Cancels the download of the map the detail screen holds, running the cancel use case's flow on
 * the IO dispatcher and suspending until it finishes.
 */
package app.mapdetail

import app.map.usecase.CancelDownloadUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

/**
 * Cancels the loaded map's download and clears its download state.
 */
class CancelDownloadCoroutine(private val viewModel: MapDetailViewModel) {

    suspend operator fun invoke() {
        val map = viewModel.mapState.value ?: return
        // Cleared before the cancel runs, so the start time is reset even if collecting the cancel
        // flow throws.
        viewModel.downloadStartedAt = null
        viewModel.cancelDownloadUseCase(CancelDownloadUseCase.Params(map))
            .flowOn(Dispatchers.IO)
            .collect()
    }
}
