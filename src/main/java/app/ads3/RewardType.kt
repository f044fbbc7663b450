/*
 * Kind of reward handed to RewardListener.onUserRewarded, with one shared DEFAULT instance.
 */
package app.ads3

/**
 * Not a data class, so two instances are equal only if identical.
 */
class RewardType(private val type: String) {
    companion object {
        val DEFAULT = RewardType("DEFAULT")
    }
}
