/*
 * Turns the children tagged "rate" in a container into clickable stars, each starting a staggered
 * animation. A click selects that star and every star before it, then reports a 1-based count to
 * listener.
 */
package app.rating

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import mini.moon.common.R

internal class RatingStarsController(rateContainer: ViewGroup) : View.OnClickListener {
    /**
     * Declared above init, so it already exists when init fills it, because Kotlin runs
     * initializers in declaration order.
     */
    private val ratingViews: ArrayList<View> = ArrayList()
    var listener: OnRatingSelectedListener? = null

    override fun onClick(v: View) {
        // For example, clicking the third star, id 2, selects indices 0 to 2 and reports 3.
        val starsCount = v.id
        for (i in ratingViews.indices) {
            ratingViews[i].clearAnimation()
            ratingViews[i].isSelected = i <= starsCount
        }
        listener?.onRatingSelected(starsCount + 1)
    }

    interface OnRatingSelectedListener {
        fun onRatingSelected(starsCount: Int)
    }

    init {
        val childCount = rateContainer.childCount
        var starDelay = 0
        for (i in 0 until childCount) {
            val childView: View = rateContainer.getChildAt(i)
            if ("rate" != childView.tag) {
                continue
            }
            if (childView is ImageView) {
                val imageView = childView as ImageView
                imageView.setImageResource(R.drawable.bg_start_selector)
            }
            // a star's id is its index, read back in onClick
            childView.id = ratingViews.size
            childView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            childView.isSelected = false
            childView.setOnClickListener(this)
            ratingViews.add(childView)
            // Delays grow by 100 ms per star: 0 ms for the first, 100 ms for the second, 200 ms
            // for the third.
            childView.postDelayed(StarAnimationRunnable(childView), starDelay.toLong())
            starDelay += 100
        }
    }
}
