/*
 * Carries the paywall offer between components as a Parcelable. writeToParcel and createFromParcel
 * must keep the same order: the plan count; then, for each plan, sku, title, subtitle and selected
 * as 1 or 0; then the features list.
 */
package repository

import android.os.Parcel
import android.os.Parcelable
import model.PurchasePlan

/**
 * The paywall's offer: its plans and the features it unlocks (null or empty: the default
 * features). The paywall gets it as its "key_config" extra and needs at least one plan.
 */
class PurchaseRepository(val plans: List<PurchasePlan>, val features: List<String>?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(plans.size)
        for (plan in plans) {
            dest.writeString(plan.sku)
            dest.writeString(plan.title)
            dest.writeString(plan.subtitle)
            dest.writeInt(if (plan.selected) 1 else 0)
        }
        dest.writeStringList(features)
    }

    companion object CREATOR : Parcelable.Creator<PurchaseRepository> {
        override fun createFromParcel(source: Parcel): PurchaseRepository {
            // List(n) builds the plans in index order and reads four values per plan, left to
            // right. With two plans it reads a count of 2, then eight values.
            val plans = List(source.readInt()) {
                PurchasePlan(source.readString()!!, source.readString()!!, source.readString()!!, source.readInt() == 1)
            }
            // A null features list written by writeStringList reads back as null, so the
            // default-features case survives the round trip.
            return PurchaseRepository(plans, source.createStringArrayList())
        }

        override fun newArray(size: Int): Array<PurchaseRepository?> = arrayOfNulls(size)
    }
}
