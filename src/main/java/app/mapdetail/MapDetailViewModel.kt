/*
 * Holds the state behind the map detail screen. mapState carries the current map, and the
 * ObservableLiveData fields carry events that the screen observes, such as rate, share, play,
 * reward and message. On construction, two coroutines start that observe the map by id and the
 * purchased maps, each handing this view model to a continuation class. Most user actions launch a
 * small helper class in viewModelScope; that helper reads mapState and the repositories, then
 * writes back into these fields. All of this work is cancelled when the view model is cleared.
 */
package app.mapdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.map.repo.MapRepo
import app.map.repo.RemoteConfigValues
import app.map.repo.StartupStore
import app.map.usecase.CancelDownloadUseCase
import app.map.usecase.DownloadMapUseCase
import app.map.usecase.InstallMapUseCase
import app.map.usecase.UpdateMapUseCase
import app.map.usecase.ObserveMapsUseCase
import app.model.MapModel
import app.prefs.OnceSharedPreferences
import base.BaseViewModel
import billing.BillingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import util.live.ObservableLiveData

class MapDetailViewModel(
    mapId: String,
    val observeMapUseCase: ObserveMapsUseCase,
    val downloadMapUseCase: DownloadMapUseCase,
    val cancelDownloadUseCase: CancelDownloadUseCase,
    val installMapUseCase: InstallMapUseCase,
    val updateMapUseCase: UpdateMapUseCase,
    val marketingRepo: StartupStore,
    val remoteConfigRepo: RemoteConfigValues,
    val onceSharedPreferences: OnceSharedPreferences,
    val billingRepository: BillingRepository,
    val mapRepo : MapRepo

) : BaseViewModel() {

    /**
     * isAllowedToDownload, the favorite toggle, play and removeMapFromDisabled all stop early
     * while this is null.
     */
    val mapState = MutableLiveData<MapModel>()

    var downloadStartedAt: Long? = null
    var pendingReward: Boolean = false
    val rateAppFlow: ObservableLiveData<Boolean> = ObservableLiveData()
    val shareAppFlow: ObservableLiveData<Boolean> = ObservableLiveData()
    val disabledMapFlow: ObservableLiveData<MapModel> = ObservableLiveData()
    val enabledMapFlow: ObservableLiveData<MapModel> = ObservableLiveData()
    val rewardedAdFlow: ObservableLiveData<Unit> = ObservableLiveData()
    /**
     * Emits true only when the premium SKU flow emits true and remote config does not disable
     * in-app purchases, so premium true with IAP disabled gives false. The value is recomputed
     * only when the premium flow emits, and MediatorLiveData collects that source only while it
     * has an active observer.
     */
    val showAdsLive: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val showAds = billingRepository.getSkuDetails("premium").asLiveData()
        addSource(showAds) { value = it && !remoteConfigRepo.isIapDisabled }
    }
    /**
     * Receives the price string that DownloadMapCoroutine posts when a download is allowed.
     */
    val messageFlow: ObservableLiveData<String> = ObservableLiveData()
    val navigationFlow: ObservableLiveData<Unit> = ObservableLiveData()

    /**
     * Both observers live as long as viewModelScope; mapId is only needed here, so it is not kept
     * as a property.
     */
    init {
        viewModelScope.launch { observeMap(mapId) }
        viewModelScope.launch { observePurchasedMaps() }
    }

    private suspend fun observeMap(mapId: String) {
        ObserveMapContinuation(this, mapId).invoke()
    }

    private suspend fun observePurchasedMaps() {
        ObservePurchasedMapContinuation(this).invoke()
    }

    /**
     * Download is allowed only if a map is loaded, it is available for the remote sample rate and
     * the premium map ids, and it is not already purchased.
     */
    suspend fun isAllowedToDownload(): Boolean {
        val myMap = mapState.value ?: return false
        // isPurchased is compared with true, so a null value counts as not purchased.
        if (!myMap.isAvailableFor(this.remoteConfigRepo.sampleRate, this.mapRepo.getPremiumMapIds())
            || myMap.isPurchased == true
        ) {
            return false
        }
        // firstOrNull suspends until the first emission. An empty flow gives null, which is
        // unequal to true and so yields false.
        return billingRepository.getSkuDetails("map").firstOrNull() == true
    }

    /**
     * Prefers the rate prompt over the share prompt. If shouldShowRate is true, only rateAppFlow
     * fires; otherwise, on first open, only shareAppFlow fires, and each carries afterUninstall.
     * Returns whether a prompt was emitted, so it returns false when neither condition holds.
     */
    fun emitRateOrShare(afterUninstall: Boolean): Boolean {
        val result: Boolean
        if (this.marketingRepo.shouldShowRate()) {
            this.rateAppFlow.value = afterUninstall
            result = true
        } else if (this.marketingRepo.isFirstOpen) {
            this.shareAppFlow.value = afterUninstall
            result = true
        } else {
            result = false
        }
        return result

    }

    fun toggleFavorite() {
        viewModelScope.launch { ToggleFavoriteCoroutine(this@MapDetailViewModel).run() }
    }

    /**
     * The allowed check, the price lookup and the hand-off all happen in DownloadMapCoroutine;
     * this only starts it.
     */
    fun downloadMap() {
        viewModelScope.launch { DownloadMapCoroutine(this@MapDetailViewModel).run() }
    }

    fun cancelDownload() {
        viewModelScope.launch { CancelDownloadCoroutine(this@MapDetailViewModel).invoke() }
    }

    /**
     * Plays the loaded map: through the launcher screen, or straight into Minecraft when remote
     * config disables that screen.
     */
    fun launchTheWorld() {
        viewModelScope.launch { PlayClickCoroutine(this@MapDetailViewModel).run() }
    }

    /**
     * After a premium purchase the loaded map needs no purchase of its own, so it is saved as
     * purchased.
     */
    fun removeMapFromDisabled() {
        val map = mapState.value ?: return
        // This changes the MapModel held by mapState in place without setting a new value, so
        // mapState observers are not notified.
        map.isPurchased = true
        // collect() with no action runs the update flow to completion and discards what it emits.
        viewModelScope.launch { updateMapUseCase.update(UpdateMapUseCase.Params(map)).collect() }
    }

    /**
     * Deletes the map's file and download state, then offers the rate or share prompt.
     */
    fun uninstallMap(map: MapModel) {
        viewModelScope.launch {
            mapRepo.deleteMap(map)
            // This runs only after deleteMap returns; true marks the prompt as following an
            // uninstall.
            emitRateOrShare(true)
        }
    }
}
