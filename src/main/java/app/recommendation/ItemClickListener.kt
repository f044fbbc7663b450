/*
 * A tap calls the holder's bind with the item captured at construction; the clicked view itself is
 * ignored.
 */
package app.recommendation

import android.view.View
import mini.moon.recommendation.ItemRecommendedApp

/**
 * A tap anywhere on a recommended app's row opens its store page.
 */
class ItemClickListener(
    private val holder: RecommendationAdapter.ViewHolder,
    private val item: ItemRecommendedApp
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.bind(item)
    }
}
