/*
 * Applies window insets to a bottom sheet's view and stores the inset sizes in the behaviour's
 * fields through SheetInternals. Each side's padding is changed only when the matching padding
 * flag is set on the behaviour. If the bottom inset or the gesture inset may have changed, the
 * behaviour then recalculates its peek height so the sheet rests above the system bars.
 */
package bottomsheet.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

public final class SheetInsetsListener implements ViewUtils.OnApplyWindowInsetsListener{

    public final BottomSheetBehavior sheet;
    public final boolean useBottomInset;

    public SheetInsetsListener(BottomSheetBehavior sheet, boolean useBottomInset) {
        this.sheet = sheet;
        this.useBottomInset = useBottomInset;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        // The top inset is stored on every pass, whatever the padding flags say.
        SheetInternals.set(sheet, "insetTop", insets.getSystemWindowInsetTop());
        boolean isRtl = ViewUtils.isLayoutRtl(v);
        // The current padding is the starting point, so any side whose flag is off keeps the
        // padding it already has.
        int bottom = v.getPaddingBottom();
        int left = v.getPaddingLeft();
        int right = v.getPaddingRight();

        if ((boolean) SheetInternals.get(sheet, "paddingBottomSystemWindowInsets")) {
            SheetInternals.set(sheet, "insetBottom", insets.getSystemWindowInsetBottom());
            // The stored inset is added to the initial padding, not the current one, so repeated
            // passes do not stack; for example, an initial 16 and an inset of 48 always give 64.
            bottom = initialPadding.bottom + (int) SheetInternals.get(sheet, "insetBottom");
        }
        if ((boolean) SheetInternals.get(sheet, "paddingLeftSystemWindowInsets")) {
            // In a right-to-left layout the left edge is the end edge, so the end padding is used
            // here, and the start padding for the right side below.
            left = (isRtl ? initialPadding.end : initialPadding.start) + insets.getSystemWindowInsetLeft();
        }
        if ((boolean) SheetInternals.get(sheet, "paddingRightSystemWindowInsets")) {
            right = (isRtl ? initialPadding.start : initialPadding.end) + insets.getSystemWindowInsetRight();
        }
        // Top padding is never changed here; the top inset is only stored.
        v.setPadding(left, v.getPaddingTop(), right, bottom);
        if (useBottomInset) {
            // Only the mandatory system gesture area is stored, for use in the peek height
            // calculation.
            SheetInternals.set(sheet, "gestureInsetBottom", insets.getMandatorySystemGestureInsets().bottom);
        }
        // updatePeekHeight runs only when a branch above could have changed insetBottom or gestureInsetBottom.
        if ((boolean) SheetInternals.get(sheet, "paddingBottomSystemWindowInsets") || useBottomInset) {
            SheetInternals.call(sheet, BottomSheetBehavior.class, "updatePeekHeight", false);
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

}
