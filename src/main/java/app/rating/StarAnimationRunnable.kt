/*
 * Each run builds a new ScaleAnimation from 1x to 1.3x on both axes, pivoting on the view's own
 * centre and lasting 400 ms. TwoPhaseInterpolator shapes its curve, and a
 * SelectionAnimationListener is attached before it starts.
 */
package app.rating

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

/**
 * Plays a star's intro bounce: it grows, shrinks a little below its size, and shows as selected
 * while the animation runs.
 */
internal class StarAnimationRunnable(private val view: View) : Runnable {
    override fun run() {
        val animation = ScaleAnimation(
            1f, 1.3f, 1f, 1.3f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 400L
        animation.interpolator = TwoPhaseInterpolator()
        animation.setAnimationListener(SelectionAnimationListener(view))
        view.startAnimation(animation)
    }
}
