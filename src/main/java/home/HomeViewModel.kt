/*
 * Holds home screen state: map types for the tabs, all maps, the search query and two one-off
 * navigation events. filteredMaps is recomputed whenever maps or the query changes. Startup picks
 * at most one event, then three flows are collected for the ViewModel's lifetime.
 */
package home

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.map.repo.RemoteConfigValues
import app.map.repo.StartupStore
import app.map.usecase.GetMapTypesUseCase
import app.map.usecase.ObserveDownloadMapsUseCase
import app.map.usecase.ObserveMapsUseCase
import app.model.MapModel
import app.util.Resource
import base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import util.live.ObservableLiveData

class HomeViewModel(
    private val getMapTypesUseCase: GetMapTypesUseCase,
    private val observeMapsUseCase: ObserveMapsUseCase,
    private val observeDownloadMapsUseCase: ObserveDownloadMapsUseCase,
    private val marketingRepo: StartupStore,
    private val remoteConfigRepo: RemoteConfigValues,

    ) : BaseViewModel() {

    val selectedMapTypes = MutableLiveData<Set<String>>()
    val maps = MutableLiveData<List<MapModel>>()
    val searchQuery = MutableLiveData<String?>()

    val showAdEvent = ObservableLiveData<Unit>()
    val rewardEvent = ObservableLiveData<Unit>()

    val filteredMaps = MediatorLiveData<List<MapModel>>()

    init {
        // Lazy, so the store is read once and both the else-if check and the first-open check
        // below see the same value.
        val isFirstOpen by lazy { marketingRepo.isFirstOpen }
        // The welcome takes precedence even on first open; the recommendation event fires only
        // when the welcome is skipped and this is not the first open.
        if (remoteConfigRepo.isWelcomeEnabled && marketingRepo.shouldShowWelcome()) {
            rewardEvent.value = Unit
        } else if (remoteConfigRepo.isRecommendationBottomSheetEnabled && !isFirstOpen) {
            // with the welcome off, another ad gets its turn
            showAdEvent.value = Unit
        }

        // Marking happens after the decision, so the first session never gets the recommendation
        // event but later ones can.
        if (isFirstOpen) {
            marketingRepo.markFirstOpenDone()
        }

        // Both sources recompute from the current values of both, so a query typed before maps
        // arrive still applies once they do.
        filteredMaps.addSource(maps) {
            filteredMaps.value = getFilteredMaps()
        }
        filteredMaps.addSource(searchQuery) {
            filteredMaps.value = getFilteredMaps()
        }

        viewModelScope.launch {
            // flowOn moves upstream work to IO while collection stays on viewModelScope's main
            // dispatcher; only Success updates the value, other states keep the previous one.
            getMapTypesUseCase().flowOn(Dispatchers.IO)
                .collect { resourceState ->
                    if (resourceState is Resource.Success) {
                        selectedMapTypes.value = resourceState.data
                    }
                }
        }

        viewModelScope.launch {
            observeMapsUseCase().flowOn(Dispatchers.IO)
                .collect { resourceState ->
                    if (resourceState is Resource.Success) {
                        maps.value = resourceState.data
                    }
                }
        }

        viewModelScope.launch {
            // Collected with an empty body, so the flow stays active but its values are discarded.
            observeDownloadMapsUseCase().flowOn(Dispatchers.IO)
                .collect { }
        }
    }

    /**
     * Null maps give an empty list, and a null or blank query returns every map. Otherwise a
     * case-insensitive substring match on name applies: "sky" keeps "SkyBlock" and drops maps with
     * a null name.
     */
    fun getFilteredMaps(): List<MapModel> {
        val data = maps.value ?: emptyList()
        val query = searchQuery.value?.takeIf { it.isNotBlank() } ?: return data
        return data.filter { it.name?.contains(query, ignoreCase = true) == true }
    }
}
