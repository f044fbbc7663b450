/*
 * Declares the app's remotely configured values: feature flags, native ad count and interval, a
 * sampling rate, a premium map list and a reward install delay in milliseconds.
 */
package app.map.repo

import app.model.MapModel

interface RemoteConfigValues {
    val isMinecraftLauncherDisabled: Boolean
    val isRecommendationBottomSheetEnabled: Boolean
    val isFirebaseStorageEnabled: Boolean
    val sampleRate: Double?
    val isRewardAlertDisabled: Boolean
    val nativeAdItemCount: Int
    val adItemInterval: Int
    val isAdvancedFavoriteDisabled: Boolean
    val premiumMaps: List<MapModel>
    val isWelcomeEnabled: Boolean
    val isIapDisabled: Boolean

    val rewardInstallDelayMillis: Long
}
