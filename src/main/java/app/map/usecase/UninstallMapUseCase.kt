package app.map.usecase

import app.map.repo.MapRepo
import app.model.MapModel
import kotlinx.coroutines.flow.flow

/**
 * Deletes a map, emitting Unit once the repository deletion returns.
 */
class UninstallMapUseCase(
    private val mapRepo: MapRepo,
) {
    operator fun invoke(params: Params) = flow {
        mapRepo.deleteMap(params.map)
        emit(Unit)
    }

    data class Params(val map: MapModel)
}
