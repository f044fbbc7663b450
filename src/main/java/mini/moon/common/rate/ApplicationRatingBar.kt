/*
 * A star rating row that inflates its layout and hands the stars container to a
 * RatingStarsController with this view as the listener. Each selection is stored as a float in
 * rating and then forwarded as an integer to onRateListener.
 */
package mini.moon.common.rate

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.rating.RatingStarsController
import mini.moon.common.R

class ApplicationRatingBar(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0, 0), RatingStarsController.OnRatingSelectedListener {
    var onRateListener: ((rating: Int) -> Unit)? = null
    /**
     * Only a selection updates this value; assigning it directly changes nothing on the stars.
     */
    var rating: Float = 0f

    init {
        inflate(context, R.layout.star_group, this)
        RatingStarsController(findViewById(R.id.llCustomRating)).apply {
            listener = this@ApplicationRatingBar
        }
    }

    override fun onRatingSelected(selected: Int) {
        this.rating = selected.toFloat()
        onRateListener?.invoke(selected)
    }
}
