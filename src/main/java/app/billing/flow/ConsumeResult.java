/*
 * Immutable pair of a billing result and a purchase token, with equality, hashing and toString
 * over both fields.
 */
package app.billing.flow;

import androidx.annotation.RecentlyNonNull;

import kotlin.jvm.internal.Intrinsics;

public final class ConsumeResult {
    public final com.android.billingclient.api.c_2 billingResult;
    public final String purchaseToken;

    /**
     * billingResult must be non-null and is checked here; the token may be null.
     */
    public ConsumeResult(@RecentlyNonNull com.android.billingclient.api.c_2 billingResult, String purchaseToken) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        this.billingResult = billingResult;
        this.purchaseToken = purchaseToken;
    }

    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof ConsumeResult)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.billingResult, ((ConsumeResult)other).billingResult)) {
            return false;
        }

        // Intrinsics.areEqual accepts null on either side, so two results with null tokens compare
        // equal.
        if(!Intrinsics.areEqual(this.purchaseToken, ((ConsumeResult)other).purchaseToken)) {
            return false;
        }

        return true;
    }

    public final int hashCode() {
        int resultHash = this.billingResult.hashCode();
        String token = this.purchaseToken;
        int tokenHash = token == null ? 0 : token.hashCode();
        // Combines 31 times the result hash with the token hash, where a null token counts as 0.
        // For example, hashes 2 and 5 give 67.
        return tokenHash + resultHash * 0x1F;
    }

    public final String toString() {
        return "ConsumeResult(billingResult=" + this.billingResult + ", purchaseToken=" + this.purchaseToken + ')';
    }
}
