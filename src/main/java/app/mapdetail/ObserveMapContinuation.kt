/*
 * Observes the map with the given id on the IO dispatcher and hands each successful value to a
 * MapUpdateHandler, which updates the map state and reacts to download outcomes.
 */
package app.mapdetail

import app.model.MapModel
import app.util.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class ObserveMapContinuation(private val viewModel: MapDetailViewModel, private val mapId: String) {

    suspend operator fun invoke() {
        viewModel.observeMapUseCase.invoke(mapId)
            .flowOn(Dispatchers.IO)
            .collect(ObserveMapCollector(viewModel))
    }

    private class ObserveMapCollector(private val viewModel: MapDetailViewModel) : FlowCollector<Resource<MapModel>> {

        override suspend fun emit(value: Resource<MapModel>) {
            // A new handler for each value is enough because the handler keeps no state of its
            // own, only the view model.
            value.onSuccess(MapUpdateHandler(viewModel))
        }
    }
}
