package app.map.usecase

import app.map.repo.MapRepo

/**
 * Gets a single map
 */
class GetMapUseCase(
    private val mapRepo: MapRepo
)
