/*
 * Flips the loaded map's favorite state. A copy of the map gets a FavoriteInfo stamped with the
 * current time if it had none, or null if it had one. That copy is saved through the update use
 * case, whose flow runs on Dispatchers.Default and is collected to completion, ignoring each
 * emitted Resource.
 */
package app.mapdetail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import app.model.FavoriteInfo
import app.map.usecase.UpdateMapUseCase
import app.util.Resource

internal class ToggleFavoriteCoroutine(
    private val viewModel: MapDetailViewModel
) {
    suspend fun run() {
        val current = viewModel.mapState.value ?: return
        // copy leaves the object held by mapState unchanged; only the saved copy carries the new
        // favorite state.
        val updatedFavorite = current.copy(
            favoriteInfo = if (current.favoriteInfo == null) {
                FavoriteInfo(System.currentTimeMillis())
            } else {
                null
            }
        )

        viewModel.run {
            updateMapUseCase
                .update(UpdateMapUseCase.Params(updatedFavorite))
                .flowOn(Dispatchers.Default)
                .collect(FavoriteCollector)
        }
    }

    private object FavoriteCollector : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
        }
    }


}
