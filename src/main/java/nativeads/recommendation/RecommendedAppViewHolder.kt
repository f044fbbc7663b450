/*
 * Row holders for recommended apps in a RecyclerView: the abstract base makes bind the single
 * entry point, and the banner form shows the cover, loaded with Glide, and the title.
 */
package nativeads.recommendation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recommendation.RecommendationAdapter
import com.bumptech.glide.Glide
import mini.moon.recommendation.ItemRecommendedApp
import mini.moon.recommendation.R

/**
 * A list row that shows one recommended app.
 */
abstract class RecommendedAppViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(app: ItemRecommendedApp)
}

/**
 * Recommended app as a banner: its cover and title; the height comes from remote config when set.
 * A tap opens the app's store page, as in the recommendations list.
 */
class RecommendedAppBannerViewHolder(view: View, bannerHeight: Int?) : RecommendedAppViewHolder(view) {

    init {
        if (bannerHeight != null) {
            // Assigning layoutParams back after changing the height makes the view lay out again;
            // with a null height the layout's own height stays.
            view.layoutParams = view.layoutParams.apply { height = bannerHeight }
        }
    }

    override fun bind(app: ItemRecommendedApp) {
        itemView.findViewById<TextView>(R.id.textAppTitle)?.text = app.getTitle()
        // A missing title view is skipped, but the `!!` throws if the layout has no imageCover.
        Glide.with(itemView).load(app.getCoverUrl()).into(itemView.findViewById<ImageView>(R.id.imageCover)!!)
        // Each tap builds a list-row holder over this same view and binds the app to it, reusing
        // that holder's handling.
        itemView.setOnClickListener { RecommendationAdapter.ViewHolder(itemView).bind(app) }
    }
}
