/*
 * Reports a failed map download: a non-null error goes to the view model's error handling, then an
 * analytics event records the map id and error message.
 */
package app.mapdetail

import maps.minecraft.pe.free.App
import analytics.Analytics

class DownloadErrorHandler(private val viewModel: MapDetailViewModel): (Throwable?) -> Unit {
    override operator fun invoke(error: Throwable?) {
        if(error != null) {
            viewModel.handleError(error)
        }
        Analytics.logEvent(App.instance!!, "on_download_map_error", mapOf("id" to (viewModel.mapState.value?.id ?: ""),"message" to (error?.message ?: "Unknown error")))
    }
}
