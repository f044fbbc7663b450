/*
 * Makes a bottom sheet dialog dismissable through accessibility services, but only when the
 * dialog's cancelable field, read by name through SheetInternals, is true. The same flag decides
 * both what is advertised on the node and whether a dismiss request is carried out.
 */
package bottomsheet.listeners;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.core.view.AccessibilityDelegateCompat;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class DismissAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final BottomSheetDialog dialog;

    public DismissAccessibilityDelegate(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // The default node info is filled in first, and the dismiss action is added on top of it.
        super.onInitializeAccessibilityNodeInfo(host, info);
        if ((boolean) SheetInternals.get(dialog, "cancelable")) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
            info.setDismissable(true);
        } else {
            // Marking the node not dismissable keeps services from offering dismiss on a sheet
            // that cannot be cancelled.
            info.setDismissable(false);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        // Dismiss is honoured only under the same cancelable condition that advertises it; any other
        // action falls through to the default handling.
        if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && (boolean) SheetInternals.get(dialog, "cancelable")) {
            // cancel() is used so the dialog's cancel listener runs before it is dismissed, as
            // with any other user cancel.
            dialog.cancel();
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
