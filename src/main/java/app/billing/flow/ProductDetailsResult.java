/*
 * Immutable pair of a billing result and a product details list, with equality, hashing and
 * toString over both.
 */
package app.billing.flow;

import androidx.annotation.RecentlyNonNull;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetailsResult {
    public final com.android.billingclient.api.c_2 billingResult;
    public final List productDetailsList;

    /**
     * The list is stored as given, not copied, so later changes to it show up in equals and
     * hashCode. It may be null; billingResult may not.
     */
    public ProductDetailsResult(@RecentlyNonNull com.android.billingclient.api.c_2 billingResult, ArrayList productDetailsList) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        this.billingResult = billingResult;
        this.productDetailsList = productDetailsList;
    }

    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof ProductDetailsResult)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.billingResult, ((ProductDetailsResult)other).billingResult)) {
            return false;
        }

        // areEqual compares the lists element by element through List.equals, and treats two nulls
        // as equal.
        if(!Intrinsics.areEqual(this.productDetailsList, ((ProductDetailsResult)other).productDetailsList)) {
            return false;
        }

        return true;
    }

    public final int hashCode() {
        int resultHash = this.billingResult.hashCode();
        List details = this.productDetailsList;
        int detailsHash = details == null ? 0 : details.hashCode();
        // 31 times the result hash plus the list hash, where a null list counts as 0. For example,
        // hashes 3 and 10 give 103.
        return detailsHash + resultHash * 0x1F;
    }

    public final String toString() {
        return "ProductDetailsResult(billingResult=" + this.billingResult + ", productDetailsList=" + this.productDetailsList + ')';
    }
}
