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
        // Taps are ignored unless dialog.i is set and the dialog is currently showing.
        if (dialog.i && dialog.isShowing()) {
            if (!dialog.k) {
                // Read windowCloseOnTouchOutside from the theme once and cache the result.
                TypedArray a =
                        dialog.getContext().obtainStyledAttributes(
                                new int[]{android.R.attr.windowCloseOnTouchOutside});
                // If the theme does not define the attribute, outside taps cancel by default.
                dialog.j = a.getBoolean(0, true);
                // The array must be recycled after reading and not used afterwards.
                a.recycle();
                dialog.k = true;
            }
            if (dialog.j) {
                dialog.cancel();
            }
        }
    }
}
