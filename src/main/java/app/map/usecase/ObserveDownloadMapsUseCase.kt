package app.map.usecase

import app.flow.wrapFlow
import app.map.repo.MapRepo

/**
 * Gets downloaded maps as a Flow
 */
class ObserveDownloadMapsUseCase(
    private val mapRepo: MapRepo,
) {
    /**
     * Suspends while the data source is fetched, then wraps it via wrapFlow.
     */
    suspend operator fun invoke() = mapRepo.dataSource.wrapFlow()
}
