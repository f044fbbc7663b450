package app.map.usecase

import app.flow.wrapFlow
import app.map.repo.MapRepo
import kotlinx.coroutines.flow.flow

/**
 * Synchronizes the maps through the repository
 */
class SynchronizeMapsUseCase(
    private val mapRepo: MapRepo,
) {
    operator fun invoke() = flow {
        // Unit follows once the synchronization returns.
        mapRepo.synchronizeMaps()
        emit(Unit)
    }.wrapFlow()
}
