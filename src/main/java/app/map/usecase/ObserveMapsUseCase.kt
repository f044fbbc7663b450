package app.map.usecase

import app.flow.wrapFlow
import app.map.repo.MapRepo
import kotlinx.coroutines.flow.filterNotNull

/**
 * Gets all maps as a Flow
 */
class ObserveMapsUseCase(
    private val mapRepo: MapRepo
) {
    operator fun invoke() = mapRepo.observeMaps().wrapFlow()

    /** One map by id; nothing is emitted while no row has that id. */
    operator fun invoke(mapId: String) = mapRepo.observeMap(mapId).filterNotNull().wrapFlow()
}
