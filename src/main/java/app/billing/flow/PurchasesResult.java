/*
 * Immutable pairing of a BillingResult with a purchase list; equality, the hash and the text form
 * all derive from both fields.
 */
package app.billing.flow;

import androidx.annotation.RecentlyNonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PurchasesResult {

    public final BillingResult billingResult;

    public final List purchasesList;

    /**
     * A null for either argument throws here, which lets hashCode use both fields without null
     * checks. The list is stored as given, so later changes to it show through.
     */
    public PurchasesResult(@RecentlyNonNull BillingResult billingResult, @RecentlyNonNull List<? extends Purchase> purchasesList) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(purchasesList, "purchasesList");
        this.billingResult = billingResult;
        this.purchasesList = purchasesList;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchasesResult)) {
            return false;
        }
        PurchasesResult purchasesResult = (PurchasesResult) obj;
        // Both parts must be equal, and because the class is final the instanceof test keeps
        // equality symmetric.
        return Intrinsics.areEqual(this.billingResult, purchasesResult.billingResult) && Intrinsics.areEqual(this.purchasesList, purchasesResult.purchasesList);
    }

    public final int hashCode() {
        // For example, part hashes 2 and 5 give 2 * 31 + 5 = 67.
        return (this.billingResult.hashCode() * 31) + this.purchasesList.hashCode();
    }

    public final String toString() {
        BillingResult result = this.billingResult;
        List list = this.purchasesList;
        return "PurchasesResult(billingResult=" + result + ", purchasesList=" + list + ")";
    }
}
