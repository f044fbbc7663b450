/*
 * Requests installation of the current map and applies each result to the view model. A success
 * stores isWaitForDownload as pendingReward, which MapUpdateHandler reads once the download
 * succeeds. An error carrying a throwable is passed to handleError.
 */
package app.mapdetail

import app.map.usecase.InstallMapUseCase
import app.util.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class InstallMapContinuation(private val viewModel: MapDetailViewModel) {

    suspend operator fun invoke() {
        val map = viewModel.mapState.value ?: return
        val param = InstallMapUseCase.Params(map)
        viewModel.installMapUseCase.invoke(param)
            .flowOn(Dispatchers.IO)
            .collect(object : FlowCollector<Resource<InstallMapUseCase.Result>> {

                override suspend fun emit(value: Resource<InstallMapUseCase.Result>) {
                    if (value is Resource.Success) {
                        val result = value.data
                        viewModel.pendingReward = result.isWaitForDownload
                    }

                    if (value is Resource.Error) {
                        // An error whose throwable is null is dropped without any report.
                        value.throwable?.also(viewModel::handleError)
                    }
                }
            })
    }
}
