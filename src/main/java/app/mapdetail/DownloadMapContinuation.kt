/*
 * Starts a download of the map currently held by the view model and handles each result it emits.
 * A success stores the download start time and launches the rewarded-ad flow. An error goes to
 * DownloadErrorHandler.
 */
package app.mapdetail

import androidx.lifecycle.viewModelScope
import app.map.usecase.DownloadMapUseCase
import app.util.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class DownloadMapContinuation(private val viewModel: MapDetailViewModel) {

    suspend operator fun invoke() {
        // Returns without downloading when no map has been loaded yet.
        val map = viewModel.mapState.value ?: return
        val param = DownloadMapUseCase.Params(map)
        viewModel.downloadMapUseCase.invoke(param)
            .flowOn(Dispatchers.IO)
            .collect(DownloadMapCollector(viewModel))
    }

    private class DownloadMapCollector(private val viewModel: MapDetailViewModel) : FlowCollector<Resource<Long>> {

        override suspend fun emit(value: Resource<Long>) {
            value.onSuccess { downloadStartedAt ->
                viewModel.downloadStartedAt = downloadStartedAt
                // Launched as a separate coroutine so emit returns at once and the download
                // results that follow are not held up by the ad flow.
                viewModel.viewModelScope.launch {
                    RewardedAdCoroutine(viewModel).run()
                }
            }

            if (value is Resource.Error) DownloadErrorHandler(viewModel)(value.throwable)
        }
    }
}
