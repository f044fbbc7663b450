/*
 * DiffUtil callback for a list that mixes map items with ad and app slots wrapped in WrappedModel.
 * Item pairs go to MapDiffCallback after their data is cast to MapModel; two different kinds are
 * never the same item, and non-item slots compare contents with equals.
 */
package nativeads.recommendation

import androidx.recyclerview.widget.DiffUtil
import app.maplist.MapListAdapter
import app.model.MapModel

/**
 * Compares list entries: items through the map callback, ad and app slots by their own id.
 */
class WrappedDiffCallback<T>(
    private val itemCallback: MapListAdapter.MapDiffCallback
) : DiffUtil.ItemCallback<WrappedModel<T>>() {

    override fun areItemsTheSame(oldItem: WrappedModel<T>, newItem: WrappedModel<T>): Boolean =
        when {
            // The cast is checked at run time, so an Item holding anything but MapModel throws
            // ClassCastException, whatever T is.
            oldItem is WrappedModel.Item && newItem is WrappedModel.Item ->
                itemCallback.areItemsTheSame(oldItem.data as MapModel, newItem.data as MapModel)
            oldItem is WrappedModel.Ad && newItem is WrappedModel.Ad -> oldItem.id == newItem.id
            oldItem is WrappedModel.App && newItem is WrappedModel.App -> oldItem.id == newItem.id
            else -> false
        }

    override fun areContentsTheSame(oldItem: WrappedModel<T>, newItem: WrappedModel<T>): Boolean =
        if (oldItem is WrappedModel.Item && newItem is WrappedModel.Item) {
            itemCallback.areContentsTheSame(oldItem.data as MapModel, newItem.data as MapModel)
        } else {
            oldItem == newItem
        }
}
