/*
 * Decides how the play action continues. When a map is loaded, it reads the launcher-disabled
 * remote config flag on Dispatchers.Default. It then posts the map to disabledMapFlow if the flag
 * is set, and to enabledMapFlow otherwise.
 */
package app.mapdetail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PlayClickCoroutine(
    private val viewModel: MapDetailViewModel
) {
    suspend fun run() {
        val map = viewModel.mapState.value ?: return

        val isDisabled = withContext(Dispatchers.Default) { LauncherCheckCoroutine().invoke() }


        if (isDisabled) {
            viewModel.disabledMapFlow.value = map
        } else {
            viewModel.enabledMapFlow.value = map
        }
    }

    private inner class LauncherCheckCoroutine {
        operator fun invoke(): Boolean = viewModel.remoteConfigRepo.isMinecraftLauncherDisabled
    }
}
