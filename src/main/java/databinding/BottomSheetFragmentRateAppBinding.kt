package databinding

import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView
import mini.moon.common.rate.ApplicationRatingBar

/**
 * The views of the rate-app sheet (layout bottom_sheet_fragment_rate_app).
 */
class BottomSheetFragmentRateAppBinding(
    val root: LinearLayout,
    val buttonRateApp: TextView,
    val ratingBar: ApplicationRatingBar,
    val textAppName: MaterialTextView
)
