package app.map.usecase

import app.flow.wrapFlow
import app.map.repo.MapRepo
import kotlinx.coroutines.flow.flow

/**
 * Emits the map types provided by the repository
 */
class GetMapTypesUseCase(
    private val mapRepo: MapRepo,
) {
    operator fun invoke() = flow {
        // Emits the map types as one value on each collection.
        emit(mapRepo.getMapTypes())
    }.wrapFlow()
}
