/*
 * showDialog builds and shows the dialog in one call and returns nothing. It needs an attached
 * fragment, because requireContext throws otherwise.
 */
package base

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * Shows the app's alert dialogs: a title, a message and up to three buttons, each running its
 * action when tapped. A button whose text is 0 is left out.
 */
class DialogHelper {
    companion object {
        fun showDialog(
            host: Fragment,
            @StringRes titleRes: Int,
            @StringRes messageRes: Int,
            @StringRes positiveButtonRes: Int = android.R.string.ok,
            onPositive: (() -> Unit)? = null,
            @StringRes negativeButtonRes: Int = 0,
            onNegative: (() -> Unit)? = null,
            @StringRes neutralButtonRes: Int = 0,
            onNeutral: (() -> Unit)? = null,
            cancelable: Boolean = true
        ) {
            // The positive button is always added. With no action, a tap on it only closes the
            // dialog, since AlertDialog buttons dismiss on their own.
            val builder = AlertDialog.Builder(host.requireContext())
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setCancelable(cancelable)
                .setPositiveButton(positiveButtonRes) { _, _ -> onPositive?.invoke() }
            // For example, passing only negativeButtonRes gives OK and that one button, with no
            // neutral button. cancelable false stops the back key and outside taps from closing
            // the dialog.
            if (negativeButtonRes != 0) {
                builder.setNegativeButton(negativeButtonRes) { _, _ -> onNegative?.invoke() }
            }
            if (neutralButtonRes != 0) {
                builder.setNeutralButton(neutralButtonRes) { _, _ -> onNeutral?.invoke() }
            }
            builder.show()
        }
    }
}
