package app.map.usecase

import app.flow.wrapFlow
import app.map.repo.MapRepo
import app.model.MapModel
import kotlinx.coroutines.flow.flow

/**
 * Gets single map as a flow
 */
class ObserveMapUseCase(
    private val mapRepo: MapRepo,
) {
    fun observe(params: Params) = flow {
        // Re-emits every value from observeMap; this flow ends when that source ends.
        mapRepo.observeMap(params.map).collect { emit(it) }
    }.wrapFlow()

    data class Params(val map: MapModel)
}
