/*
 * Cancels a map's download in the repository and emits Unit once that call returns.
 */
package app.map.usecase

import app.flow.wrapFlow
import app.map.repo.MapRepo
import app.model.MapModel
import kotlinx.coroutines.flow.flow

/**
 * Cancel map download
 */
class CancelDownloadUseCase(
    private val mapRepo: MapRepo,
) {
    /**
     * Nothing runs until the flow is collected.
     */
    operator fun invoke(params: Params) = flow {
        mapRepo.cancelDownload(params.map)

        emit(Unit)
    }.wrapFlow()

    data class Params(val map: MapModel)
}
