package app.map.usecase

import app.flow.wrapFlow
import app.map.repo.MapRepo
import app.model.MapModel
import kotlinx.coroutines.flow.flow

/**
 * Downloads a map and emits the repository's result
 */
class DownloadMapUseCase(
    private val mapRepo: MapRepo,
) {
    operator fun invoke(params: Params) = flow {
        // Cold flow: downloadMap runs anew on every collection, not on invoke.
        emit(mapRepo.downloadMap(params.map))
    }.wrapFlow()

    data class Params(val map: MapModel)
}
