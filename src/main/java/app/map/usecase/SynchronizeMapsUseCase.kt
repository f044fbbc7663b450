package app.map.usecase

import app.map.repo.MapRepo
import kotlinx.coroutines.flow.flow

/**
 * Synchronizes the maps through the repository
 */
class SynchronizeMapsUseCase(
    private val mapRepo: MapRepo,
) {
    operator fun invoke() = flow {
        // Only premium maps are fetched here; Unit follows once fetching returns.
        mapRepo.fetchPremiumMaps()
        emit(Unit)
    }
}
