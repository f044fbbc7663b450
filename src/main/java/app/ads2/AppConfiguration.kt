/*
 * App-wide ad settings; defaultAds names the asset AdManager reads when no stored config exists.
 */
package app.ads2

data class AppConfiguration(
    val pagAppId: String = "YOUR_PANGLE_APP_ID",
    val startAppId: String = "YOUR_STARTAPP_APP_ID",
    val defaultAds: String = "ads_config.json",
    var isDebug: Boolean, val testDeviceIds: List<String>
) {
    var enableKey: String = "enable"
}
