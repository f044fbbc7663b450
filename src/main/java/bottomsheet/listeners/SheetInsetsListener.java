package bottomsheet.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import compat.WindowInsetsCompat;

import utils.InsetsUtils;

public final class SheetInsetsListener implements InsetsUtils.OnApplyInsetsListener{

    public final BottomSheetBehavior sheet;
    public final boolean useBottomInset;

    public SheetInsetsListener(BottomSheetBehavior sheet, boolean useBottomInset) {
        this.sheet = sheet;
        this.useBottomInset = useBottomInset;
    }

    @Override
    public final WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat insets, InsetsUtils.InitialPadding initialPadding) {
        sheet.s = insets.d();
        boolean isRtl = InsetsUtils.isRtl(v);
        int bottom = v.getPaddingBottom();
        int left = v.getPaddingLeft();
        int right = v.getPaddingRight();

        if (sheet.n) {
            sheet.r = insets.a();
            // Padding is rebuilt from the initial padding, not the current one, so repeated inset
            // dispatches never add an inset twice.
            bottom = initialPadding.bottom + sheet.r;
        }
        if (sheet.o) {
            // Start and end map to left and right by layout direction: in RTL, the left edge takes
            // the initial end padding.
            left = (isRtl ? initialPadding.end : initialPadding.start) + insets.b();
        }
        if (sheet.p) {
            right = (isRtl ? initialPadding.start : initialPadding.end) + insets.c();
        }
        v.setPadding(left, v.getPaddingTop(), right, bottom);
        if (useBottomInset) {
            sheet.l = insets.a.f().d;
        }
        // L() runs only when one of the branches above could have changed sheet.r or sheet.l.
        if (sheet.n || useBottomInset) {
            sheet.L();
        }
        return insets;
    }

}
