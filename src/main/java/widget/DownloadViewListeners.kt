/*
 * Three tap handlers for a DownloadView, one for each state. Each ignores the tapped view and runs
 * the matching optional action: onClickDownload, onClickCancel or onClickPlay.
 */
package widget

import android.view.View
import maps.minecraft.pe.free.widget.DownloadView

/**
 * Tap on a download view with no download yet: runs its download action.
 */
class DownloadClickListener(private val downloadView: DownloadView) : (View) -> Unit {
    override fun invoke(view: View) {
        // When the action is null the tap does nothing; the same holds for the other two handlers.
        downloadView.onClickDownload?.invoke()
    }
}

/**
 * Tap on the cancel text while a download runs: runs the view's cancel action.
 */
class CancelClickListener(private val downloadView: DownloadView) : (View) -> Unit {
    override fun invoke(view: View) {
        downloadView.onClickCancel?.invoke()
    }
}

/**
 * Tap on a download view whose download finished: runs its play (install) action.
 */
class PlayClickListener(private val downloadView: DownloadView) : (View) -> Unit {
    override fun invoke(view: View) {
        downloadView.onClickPlay?.invoke()
    }
}
