/*
 * List adapter that inflates one data-bound row per MenuItem and reports taps as the item's tag to
 * the constructor callback; ListAdapter diffs each submitted list with the callback below.
 */
package utility

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.UtilityItemBinding
import app.ui.ext.setSingleClickListener
import maps.minecraft.pe.free.R
import utility.model.MenuItem

class UtilityAdapter(private val onItemClickListener: (MenuItem.Tag) -> Unit) :
    ListAdapter<MenuItem, UtilityAdapter.UtilityViewHolder>(UtilityDiffCallback()) {

    override fun onBindViewHolder(holder: UtilityViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            setItem(item)
            // The listener is set again on every bind, so a recycled row always reports the tag of
            // the item it now shows.
            root.setSingleClickListener { onItemClickListener(item.tag) }
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UtilityViewHolder {
        return UtilityViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.utility_item,
                parent,
                false
            )
        )
    }

    class UtilityViewHolder(val binding: UtilityItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class UtilityDiffCallback : DiffUtil.ItemCallback<MenuItem>() {
        override fun areItemsTheSame(oldItem: MenuItem, newItem: MenuItem): Boolean {
            // Items with the same icon count as one row even when their titles differ, as the
            // account row's does between basic and premium, so such a change rebinds the row.
            return oldItem.icon == newItem.icon
        }

        override fun areContentsTheSame(oldItem: MenuItem, newItem: MenuItem): Boolean {
            return oldItem == newItem
        }
    }
}
