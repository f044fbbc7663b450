/*
 * Keeps a view selected only while an animation runs, from its start to its end.
 */
package app.rating

import android.view.View
import android.view.animation.Animation

internal class SelectionAnimationListener(private val view: View) : BaseAnimationListener() {
    override fun onAnimationStart(animation: Animation) {
        view.isSelected = true
    }

    override fun onAnimationEnd(animation: Animation) {
        view.isSelected = false
    }
}
