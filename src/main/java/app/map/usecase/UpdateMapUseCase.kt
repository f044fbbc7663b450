/*
 * Stores a map through the repository and reports it as Loading, then one Success carrying the
 * insert's result, or an Error if the insert throws.
 */
package app.map.usecase

import app.flow.wrapFlow
import app.map.repo.MapRepo
import app.model.MapModel
import kotlinx.coroutines.flow.flow

/**
 * Saves a map's state as a flow that emits once the map is stored
 */
class UpdateMapUseCase(
    private val mapRepo: MapRepo,
) {
    fun update(params: Params) = flow {
        emit(mapRepo.insertMap(params.map))
    }.wrapFlow()

    data class Params(val map: MapModel)
}
