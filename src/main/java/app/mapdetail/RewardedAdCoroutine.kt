/*
 * Waits for the remote-config reward install delay, then fires rewardedAdFlow; a delay of zero or
 * less fires immediately.
 */
package app.mapdetail

class RewardedAdCoroutine(private val viewModel: MapDetailViewModel) {

    suspend fun run() {
        val delayMillis: Long = viewModel.remoteConfigRepo.rewardInstallDelayMillis
        kotlinx.coroutines.delay(delayMillis)
        viewModel.rewardedAdFlow.value = Unit
    }
}
