package update

/**
 * A required update from remote config: dialog texts and the package whose store page it opens.
 */
data class ForceUpdateInfo(
    val title: String,
    val description: String,
    val packageName: String,
    val ctaAction: String
)
