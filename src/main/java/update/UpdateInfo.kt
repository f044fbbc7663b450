package update

/**
 * The newest app version from remote config, what it brings, and whether updating is required.
 */
data class UpdateInfo(
    val lastVersion: Int?,
    val newFeature: String?,
    val forceUpdate: Boolean
)
