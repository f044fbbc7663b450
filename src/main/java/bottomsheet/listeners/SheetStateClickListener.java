package bottomsheet.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import accessibility.ViewClickAction;

public final class SheetStateClickListener implements ViewClickAction {

    public final BottomSheetBehavior sheet;
    public final int state;

    public SheetStateClickListener(BottomSheetBehavior sheet, int state) {
        this.sheet = sheet;
        this.state = state;
    }

    @Override
    public final boolean perform(View view) {
        // Always reports the action as handled, whatever C does with the stored state.
        sheet.C(state);
        return true;
    }
}
