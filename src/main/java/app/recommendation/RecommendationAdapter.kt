/*
 * Renders recommended apps in a RecyclerView. ListAdapter diffs submitted lists with
 * ItemDiffCallback, and onCreateViewHolder inflates layoutRes. onBindViewHolder fills the title,
 * description, rating and size text, loads the icon and cover with Glide, and attaches
 * ItemClickListener instances. The ViewHolder's bind opens the item's package through StoreLinks
 * and logs a download-click analytics event keyed by package name.
 */
package app.recommendation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import mini.moon.recommendation.ItemRecommendedApp
import mini.moon.recommendation.R

class RecommendationAdapter(
    val layoutRes: Int = R.layout.item_recommended_app
) : ListAdapter<ItemRecommendedApp, RecommendationAdapter.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        // Views are looked up on every bind, so layoutRes must contain textAppTitle,
        // textDescription, textRate, textSize, imageAvatar, imageCover and imageDownload; only
        // buttonDownload may be absent.
        holder.itemView.findViewById<TextView>(R.id.textAppTitle).text = item.getTitle()
        holder.itemView.findViewById<TextView>(R.id.textDescription).text = item.getDescription()
        holder.itemView.findViewById<TextView>(R.id.textRate).text = item.getRate().toString()
        holder.itemView.findViewById<TextView>(R.id.textSize).text = item.getSize()

        val avatarRequests = Glide.with(holder.itemView)
        // The error drawable is set as a default option on the request manager before load, so a
        // failed icon load shows ic_error_image.
        avatarRequests.applyDefaultRequestOptions(RequestOptions().error(R.drawable.ic_error_image))
        avatarRequests.load(item.getIconUrl())
            .into(holder.itemView.findViewById<ImageView>(R.id.imageAvatar))

        val coverRequests = Glide.with(holder.itemView)
        coverRequests.applyDefaultRequestOptions(RequestOptions().error(R.drawable.ic_error_image))
        coverRequests.load(item.getCoverUrl())
            .into(holder.itemView.findViewById<ImageView>(R.id.imageCover))

        // The whole row, the optional buttonDownload and imageDownload each get a separate
        // ItemClickListener for the same holder and item.
        holder.itemView.setOnClickListener(ItemClickListener(holder, item))
        holder.itemView.findViewById<View>(R.id.buttonDownload)?.setOnClickListener(
            ItemClickListener(
                holder,
                item
            )
        )
        holder.itemView.findViewById<ImageView>(R.id.imageDownload)
            .setOnClickListener(ItemClickListener(holder, item))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: ItemRecommendedApp) {
            val context = itemView.context
            store.StoreLinks.openApp(context, item.getPackageName())
            analytics.Analytics.logEvent(
                itemView.context,
                "event_click_download_more_app",
                mapOf("package_name" to item.getPackageName())
            )
        }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<ItemRecommendedApp>() {
        override fun areItemsTheSame(
            oldItem: ItemRecommendedApp,
            newItem: ItemRecommendedApp
        ): Boolean {
            // Identity is the combination of title, icon URL, description, rate and size. Changing
            // any of these makes DiffUtil treat the row as removed and re-added instead of
            // updated.
            return oldItem.getTitle() == newItem.getTitle() &&
                    oldItem.getIconUrl() == newItem.getIconUrl() &&
                    oldItem.getDescription() == newItem.getDescription() &&
                    oldItem.getRate() == newItem.getRate() &&
                    oldItem.getSize() == newItem.getSize()

        }

        /**
         * Delegates to ItemRecommendedApp.equals, so content changes cause a rebind only if that
         * class compares its fields.
         */
        override fun areContentsTheSame(
            oldItem: ItemRecommendedApp,
            newItem: ItemRecommendedApp
        ): Boolean = oldItem == newItem
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback()
    }
}
