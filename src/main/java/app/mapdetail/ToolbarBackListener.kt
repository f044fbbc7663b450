/*
 * A toolbar click listener. It makes the clicked view unclickable, finishes the hosting activity,
 * and hands runDelayed 300 ms along with an action that makes the view clickable again.
 */
package app.mapdetail

import android.view.View
import androidx.appcompat.widget.Toolbar
import app.ui.ext.runDelayed

internal class ToolbarBackListener(
    toolbar: Toolbar,
    private val fragment: MapDetailFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        view.isClickable = false
        fragment.activity?.finish()
        view.runDelayed(300L, ReenableClickAction(view))
    }

    private inner class ReenableClickAction(private val view: View?) : () -> Unit {
        override operator fun invoke() {
            view?.isClickable = true
        }
    }
}
