package app.map.usecase

import app.map.repo.MapRepo

/**
 * Gets installed maps
 */
class GetInstalledMapsUseCase(
    private val mapRepo: MapRepo
)
