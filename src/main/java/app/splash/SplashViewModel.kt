package app.splash

import androidx.lifecycle.viewModelScope
import db.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import util.live.ObservableLiveData
import resource.Resource
import app.map.usecase.SynchronizeMapsUseCase

class SplashViewModel(private val synchronizeMapsUseCase: SynchronizeMapsUseCase) : BaseViewModel() {

    val updates = ObservableLiveData<Unit>()

    init {
        viewModelScope.launch {
            synchronizeMapsUseCase(Unit)
                .flowOn(Dispatchers.IO)
                .collect {
                    // Any non-Loading emission, whether success or error, signals an update, so
                    // the splash moves on even when synchronization fails.
                    if (it !is Resource.Loading) {
                        updates.value = Unit
                    }
                }
        }
    }
}
