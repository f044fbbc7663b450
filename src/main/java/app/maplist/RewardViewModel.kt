/*
 * Runs the uninstall use case off the main thread and mirrors each state it emits into a LiveData
 * for the map list.
 */
package app.maplist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.map.usecase.UninstallMapUseCase
import app.model.MapModel
import app.util.Resource
import base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Uninstalls a map for the map list once its rewarded step is over: the file is deleted and the
 * download cleared. [updates] holds the state of the last uninstall.
 */
class RewardViewModel(
    private val uninstallMapUseCase: UninstallMapUseCase
) : BaseViewModel() {
    val updates = MutableLiveData<Resource<Unit>>()

    fun uninstall(map: MapModel) {
        // Each call launches its own collection in the view model's scope. Two quick uninstalls
        // both write to [updates], which then holds whichever state came last.
        viewModelScope.launch {
            uninstallMapUseCase(UninstallMapUseCase.Params(map)).flowOn(Dispatchers.IO).collect {
                // setValue needs the main thread. viewModelScope runs on the main dispatcher and
                // flowOn moves only the upstream, so this assignment stays there.
                updates.value = it
            }
        }
    }
}
