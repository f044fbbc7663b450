/*
 * Dialog button handler for the forced-update prompt: any button it is attached to opens the store
 * page of ForceUpdateInfo's package, through UpdateClickListener.openStore.
 */
package listeners

import android.app.Activity
import android.content.DialogInterface
import update.ForceUpdateInfo

/**
 * Opens the store page of the package the required update names.
 */
class ForceUpdateClickListener(
    private val activity: Activity,
    private val info: ForceUpdateInfo
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        UpdateClickListener.openStore(activity, info.packageName)
    }
}
