/*
 * A FrameLayout that inflates native_ad_view into itself as it is created and exposes the ad's
 * fields through getters looked up by view id.
 */
package mini.moon.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

/**
 * The slot a native ad is shown in. It starts with the Google native layout; the other networks
 * replace its content with their own.
 */
class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.native_ad_view, this, true)
    }

    /**
     * Each getter searches by id on every call, so after a network replaces the content it returns
     * whatever view now has that id, or null when none does.
     */
    val headlineView: TextView? get() = findViewById(R.id.ad_headline)
    val callToActionView: TextView? get() = findViewById(R.id.ad_call_to_action)
    val storeView: TextView? get() = findViewById(R.id.ad_store)
    val starRatingView: RatingBar? get() = findViewById(R.id.ad_stars)
    val iconView: ImageView? get() = findViewById(R.id.ad_icon)
    val bodyView: TextView? get() = findViewById(R.id.ad_body)
}
