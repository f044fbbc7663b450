/*
 * Supplies MapModel rows to NativeAdAdapter, handing it the activity, the ad interval and a
 * DiffUtil callback; the row, favorite and uninstall click handlers are kept on the adapter and
 * repeated on each view holder.
 */
package app.maplist

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import nativeads.recommendation.NativeAdAdapter
import app.model.MapModel
import app.binding.MapListItemBinding

class MapListAdapter(
    activity: FragmentActivity,
    adInterval: Int,
    val onClickItem: (MapModel) -> Unit,
    val onClickFavorite: (MapModel) -> Unit,
    val onClickUninstall: (MapModel) -> Unit
) : NativeAdAdapter<MapModel, MapListAdapter.MapViewHolder>(activity, MapDiffCallback(), adInterval) {

    /**
     * Keeps a row's binding together with the adapter's three callbacks.
     */
    class MapViewHolder(
        val binding: MapListItemBinding,
        val onClickItem: (MapModel) -> Unit,
        val onClickFavorite: (MapModel) -> Unit,
        val onClickUninstall: (MapModel) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root)

    class MapDiffCallback: DiffUtil.ItemCallback<MapModel>() {

        override fun areItemsTheSame(
            oldItem: MapModel,
            newItem: MapModel
        ): Boolean {
            // Rows count as the same item when ids match, so a changed map keeps its row.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: MapModel,
            newItem: MapModel
        ): Boolean {
            // Relies on MapModel's equals: any differing field makes DiffUtil rebind the row.
            return oldItem == newItem
        }
    }
}
