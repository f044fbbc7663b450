/*
 * Maps progress to a value that rises linearly from 0 to 1 over the first half, then falls below 0
 * in the second half.
 */
package app.rating

import android.view.animation.Interpolator

internal class TwoPhaseInterpolator : Interpolator {
    override fun getInterpolation(v: Float): Float {
        var value = v
        val FIRST_PHASE_DURATION = 0.5f
        // the second phase falls linearly from 1f with this slope
        val SECOND_PHASE_ACCELERATION = -1.5f
        if (value < FIRST_PHASE_DURATION) {
            value /= FIRST_PHASE_DURATION
        } else {
            // For example, 0.75 gives 0.25, and 1 gives -0.5.
            value = (value - FIRST_PHASE_DURATION) / FIRST_PHASE_DURATION * SECOND_PHASE_ACCELERATION + 1f
        }
        return value
    }
}
