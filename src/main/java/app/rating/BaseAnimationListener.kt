/*
 * Empty Animation.AnimationListener, so subclasses override only the callbacks they need.
 */
package app.rating

import android.view.animation.Animation

internal open class BaseAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {

    }

    override fun onAnimationRepeat(animation: Animation) {

    }
}
