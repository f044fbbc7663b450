/*
 * Accessibility command that moves a bottom sheet to one fixed state, chosen when the command is
 * built. The state must be a value that BottomSheetBehavior.setState accepts.
 */
package bottomsheet.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class SheetStateClickListener implements AccessibilityViewCommand {

    public final BottomSheetBehavior sheet;
    public final int state;

    public SheetStateClickListener(BottomSheetBehavior sheet, int state) {
        this.sheet = sheet;
        this.state = state;
    }

    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        // Always reports the action as handled, whatever setState does with the stored state.
        sheet.setState(state);
        return true;
    }
}
