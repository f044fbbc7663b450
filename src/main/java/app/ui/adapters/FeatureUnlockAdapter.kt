/*
 * Shows each string of features as one RecyclerView row, inflated from item_feature_unlock_view
 * through data binding, with the string written into featureText.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemFeatureUnlockBinding
import mini.moon.iapv4.R

class FeatureUnlockAdapter(
    val features: List<String>
) : RecyclerView.Adapter<FeatureUnlockAdapter.FeatureViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding: ItemFeatureUnlockBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_feature_unlock_view,
            parent,
            false,
            null
        )
        return FeatureViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val feature = features[position]
        holder.binding.featureText.text = feature
    }

    /**
     * The adapter sends no change notifications, so edits to the list must be announced by whoever
     * changes it.
     */
    override fun getItemCount(): Int = features.size

    inner class FeatureViewHolder(val binding: ItemFeatureUnlockBinding) :
        RecyclerView.ViewHolder(binding.root)
}
