/*
 * Stores each map update in the view model and chooses a follow-up when the map's download
 * finishes. On success it either resumes play for a waiting install or, if this screen started the
 * download, navigates and logs. On a failure of a download this screen started, it reports an
 * error, cancels the download and logs the failure.
 */
package app.mapdetail

import androidx.lifecycle.viewModelScope
import app.model.MapModel
import analytics.Analytics.logEvent
import kotlinx.coroutines.launch
import maps.minecraft.pe.free.App

class MapUpdateHandler(private val viewModel: MapDetailViewModel) : (MapModel) -> Unit {

    override fun invoke(map: MapModel) {
        viewModel.mapState.value = map

        if (map.isDownloadSucceeded) {
            when {
                // pendingReward takes priority, so when it is set the navigation and success event
                // are skipped.
                viewModel.pendingReward -> {
                    viewModel.pendingReward = false
                    viewModel.viewModelScope.launch {
                        PlayClickCoroutine(viewModel).run()
                    }
                }
                viewModel.downloadStartedAt != null -> {
                    viewModel.navigationFlow.value = Unit
                    logEvent(App.instance!!, "on_download_map_success", mapOf("id" to map.id))
                }
            }
            // Cleared on every success, so a later update with the same status does not navigate
            // again.
            viewModel.downloadStartedAt = null
        }

        else if (map.isDownloadFailed) {
            // Failures of downloads not started here, where downloadStartedAt is null, are
            // ignored.
            if (viewModel.downloadStartedAt != null) {
                viewModel.downloadStartedAt = null
                viewModel.handleError(Throwable())

                viewModel.viewModelScope.launch {
                    CancelDownloadCoroutine(viewModel).invoke()
                }

                logEvent(App.instance!!, "on_download_map_error", mapOf("id" to map.id))
            }
        }
    }
}
