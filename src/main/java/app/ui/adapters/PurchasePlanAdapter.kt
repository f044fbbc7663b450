/*
 * Lists purchase plans as tappable cards showing title and subtitle, styled by each plan's
 * selected flag. Clicks are only forwarded to onPlanClick. The adapter never changes a plan's
 * selection and never notifies itself of changes, so the caller must update the plans and refresh
 * the list.
 */
package app.ui.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemPurchaseValueBinding
import mini.moon.iapv4.R
import model.PurchasePlan

class PurchasePlanAdapter(
    val plans: List<PurchasePlan>,
    val onPlanClick: (PurchasePlan) -> Unit
) : RecyclerView.Adapter<PurchasePlanAdapter.PlanViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        val binding: ItemPurchaseValueBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_purchase_value_view,
            parent,
            false,
            null
        )
        return PlanViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val plan = plans[position]
        val binding = holder.binding

        binding.titleView.text = plan.title
        binding.subtitleView.text = plan.subtitle

        // Both branches set the background and both colors, since recycled holders would otherwise
        // keep a previous plan's styling.
        if (plan.selected) {
            binding.container.setBackgroundResource(R.drawable.background_plan_selected)
            binding.subtitleView.setTextColor(Color.BLACK)
            binding.titleView.setTextColor(Color.BLACK)
        } else {
            binding.container.setBackgroundResource(R.drawable.background_plan_unselect)
            // #80000000 is ARGB black with alpha 0x80, about half opaque.
            binding.subtitleView.setTextColor(Color.parseColor("#80000000"))
            binding.titleView.setTextColor(Color.parseColor("#80000000"))
        }

        // The listener is replaced on every bind and captures the plan object rather than the
        // position.
        binding.container.setOnClickListener {
            onPlanClick(plan)
        }
    }

    override fun getItemCount(): Int = plans.size

    inner class PlanViewHolder(val binding: ItemPurchaseValueBinding) :
        RecyclerView.ViewHolder(binding.root)
}
