/*
 * Starts map synchronization once, when the view model is created. Each emitted result that is not
 * Resource.Loading, success or failure alike, publishes a splash event on updates.
 */
package app.splash

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import util.live.ObservableLiveData
import app.util.Resource
import app.map.usecase.SynchronizeMapsUseCase
import maps.minecraft.pe.free.R

class SplashViewModel(private val synchronizeMapsUseCase: SynchronizeMapsUseCase) : BaseViewModel() {

    val updates = ObservableLiveData<SplashEvent>()

    private var version = ObservableLiveData.initialVersion

    init {
        viewModelScope.launch {
            synchronizeMapsUseCase()
                .flowOn(Dispatchers.IO)
                .collect {
                    if (it !is Resource.Loading) {
                        // Pre-incrementing gives each event a version higher than the one before
                        // it, starting one above initialVersion.
                        updates.value = SplashEvent(R.id.action_splash_subs, ++version)
                    }
                }
        }
    }
}
