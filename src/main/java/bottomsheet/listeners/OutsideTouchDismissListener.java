/*
 * Handles a tap outside a bottom sheet dialog's content by cancelling the dialog when the current
 * settings allow it. The cancel-on-touch-outside setting falls back to the theme value the first
 * time it is needed and is stored in the dialog's own fields through SheetInternals.
 */
package bottomsheet.listeners;

import android.content.res.TypedArray;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class OutsideTouchDismissListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public OutsideTouchDismissListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Taps are ignored unless the dialog is cancelable and the dialog is currently showing.
        if ((boolean) SheetInternals.get(dialog, "cancelable") && dialog.isShowing()) {
            if (!(boolean) SheetInternals.get(dialog, "canceledOnTouchOutsideSet")) {
                // Read windowCloseOnTouchOutside from the theme once and cache the result.
                TypedArray a =
                        dialog.getContext().obtainStyledAttributes(
                                new int[]{android.R.attr.windowCloseOnTouchOutside});
                // A theme without the attribute counts as true, so outside taps cancel by default.
                SheetInternals.set(dialog, "canceledOnTouchOutside", a.getBoolean(0, true));
                a.recycle();
                // The flag is set last, so later taps use the cached value and skip reading the
                // theme again.
                SheetInternals.set(dialog, "canceledOnTouchOutsideSet", true);
            }
            if ((boolean) SheetInternals.get(dialog, "canceledOnTouchOutside")) {
                dialog.cancel();
            }
        }
    }
}
