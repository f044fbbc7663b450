package app.map.usecase

import app.map.repo.MapRepo

/**
 * Gets all maps as a Flow
 */
class ObserveMapsUseCase(
    private val mapRepo: MapRepo
)
