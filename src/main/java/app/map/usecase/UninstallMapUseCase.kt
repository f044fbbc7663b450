/*
 * Uninstalls a map by deleting it in the repository, as a cold flow.
 */
package app.map.usecase

import app.flow.wrapFlow
import app.map.repo.MapRepo
import app.model.MapModel
import kotlinx.coroutines.flow.flow

class UninstallMapUseCase(
    private val mapRepo: MapRepo,
) {
    operator fun invoke(params: Params) = flow {
        mapRepo.deleteMap(params.map)
        // Skipped if deleteMap throws.
        emit(Unit)
    }.wrapFlow()

    data class Params(val map: MapModel)
}
