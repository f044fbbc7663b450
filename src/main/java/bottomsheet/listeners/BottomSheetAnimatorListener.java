/*
 * Applies each frame of a value animation to the bottom sheet's background shape. The animated
 * value is used as the interpolation of the behaviour's materialShapeDrawable, which is read by
 * name through SheetInternals.
 */
package bottomsheet.listeners;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior sheet;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws ClassCastException.
        float radius = (float) animation.getAnimatedValue();
        MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable) SheetInternals.get(sheet, "materialShapeDrawable");
        // A sheet without a shape drawable is left alone.
        if (materialShapeDrawable != null) {
            // Equal values skip the update, so frames that change nothing do not cause a redraw.
            if (materialShapeDrawable.getInterpolation() != radius) {
                materialShapeDrawable.setInterpolation(radius);
                materialShapeDrawable.invalidateSelf();
            }
        }
    }

    public BottomSheetAnimatorListener(BottomSheetBehavior behavior) {
        this.sheet = behavior;
    }
}
