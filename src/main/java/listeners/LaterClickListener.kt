/*
 * Dismisses the dialog it is attached to on click; a null dialog is ignored.
 */
package listeners

import android.content.DialogInterface

/**
 * Closes the optional update prompt.
 */
class LaterClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
