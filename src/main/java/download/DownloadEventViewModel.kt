/*
 * As a ViewModel it survives configuration changes, so the event stream outlives screen rotation.
 */
package download

import androidx.lifecycle.ViewModel
import util.live.ObservableLiveData

/**
 * Download error events for the map detail screen; each value is the action that reports one.
 */
class DownloadEventViewModel : ViewModel() {
    val downloadErrorEvent = ObservableLiveData<() -> Unit>()
}
