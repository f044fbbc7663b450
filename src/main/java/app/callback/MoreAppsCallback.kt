/*
 * Acts as a plain () -> Unit callback that starts the recommendations screen through
 * IntentActivity from the given fragment.
 */
package app.callback

import maps.minecraft.pe.free.ui.common.IntentActivity
import recommendation.RecommendationFragment
import utility.UtilityFragment

/**
 * Runs once the "more apps" interstitial is done: opens the recommended apps screen.
 */
class MoreAppsCallback(private val fragment: UtilityFragment) : () -> Unit {
    override fun invoke() {
        // Does nothing once the fragment has no context, for example after it is detached.
        val context = fragment.context ?: return
        fragment.startActivity(IntentActivity.createIntent(context, RecommendationFragment::class.java))
    }
}
