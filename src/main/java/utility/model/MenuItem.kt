/*
 * Immutable row model for the utility menu. icon and title are plain fields for Java callers, and
 * tag picks the row's action.
 */
package utility.model

import androidx.annotation.DrawableRes

/**
 * One row of the utility screen: its icon, its title, and the action it stands for.
 */
data class MenuItem(@JvmField @DrawableRes val icon: Int, @JvmField val title: String, val tag: Tag) {
    enum class Tag { ACCOUNT_TYPE, REMOVE_ADS, RECOMMENDATION, RATE, SHARE, GUIDE }
}
