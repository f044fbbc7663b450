/*
 * Runs the map install use case and turns its results into UI signals. The use case's flow is
 * produced on the IO dispatcher and collected in viewModelScope. A success that reports
 * isWaitForDownload fires installEvent. Any error throwable goes to handleError.
 */
package ui.launcher

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import util.live.ObservableLiveData
import app.model.MapModel
import app.map.usecase.InstallMapUseCase
import app.util.Resource

class MinecraftLauncherViewModel(
    val map: MapModel,
    val installMapUseCase: InstallMapUseCase) : BaseViewModel() {

    val installEvent = ObservableLiveData<Unit>()

    fun installMap() {
        viewModelScope.launch {
            // flowOn only moves the upstream work to IO, so collection stays in viewModelScope,
            // where setting the LiveData value directly is allowed.
            installMapUseCase(InstallMapUseCase.Params(map))
                    .flowOn(Dispatchers.IO)
                    .collect {
                        it.onSuccess {
                            if (it.isWaitForDownload) {
                                this@MinecraftLauncherViewModel.installEvent.value = Unit
                            }

                        }
                        (it as? Resource.Error)?.throwable?.let { handleError(it) }
                    }
        }
    }

}
