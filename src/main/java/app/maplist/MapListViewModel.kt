/*
 * Holds the maps shown for one map type and flips a map's favorite state through the update use
 * case; MapsChangedCoroutine.run fills mapsLiveData with the filtered list.
 */
package app.maplist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.map.repo.RemoteConfigValues
import app.map.usecase.UpdateMapUseCase
import app.model.FavoriteInfo
import app.model.MapModel
import base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.prefs.OnceSharedPreferences

class MapListViewModel(
    val mapType: String,
    val updateMapUseCase: UpdateMapUseCase,
    val remoteConfigRepo: RemoteConfigValues,
    val onceSharedPreferences: OnceSharedPreferences
) : BaseViewModel() {
    val mapsLiveData = MutableLiveData<List<MapModel>>()

    fun toggleFavorite(map: MapModel) {
        viewModelScope.launch {
            // A map with no favoriteInfo gets one stamped with the current epoch milliseconds, and
            // a favorited map has it set to null; the empty collect only triggers the update flow,
            // whose upstream runs on the IO dispatcher.
            updateMapUseCase.update(
                UpdateMapUseCase.Params(
                    map = map.copy(
                        favoriteInfo = if (map.favoriteInfo == null) FavoriteInfo(System.currentTimeMillis()) else null
                    )
                )
            ).flowOn(Dispatchers.IO).collect()
        }
    }
}
