package app.map.usecase

import app.flow.wrapFlow
import app.map.repo.MapRepo
import app.model.MapModel
import kotlinx.coroutines.flow.flow

/**
 * Installs a map and reports whether it still has to wait for its download
 */
class InstallMapUseCase(
    private val mapRepo: MapRepo,
) {
    operator fun invoke(params: Params) = flow {
        val isWaitForDownload = mapRepo.installMap(params.map)
        // Negated: a map not yet downloaded yields isWaitForDownload = true, a downloaded one
        // false.
        emit(Result(isWaitForDownload = !isWaitForDownload))
    }.wrapFlow()

    data class Params(val map: MapModel)
    data class Result(val isWaitForDownload: Boolean)
}
