package motion;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

public final class MotionHelper extends androidx.constraintlayout.widget.ConstraintHelper implements MotionContainer.TransitionCallback {
    public boolean onShow;
    public boolean onHide;
    public float progress;
    public View[] views;

    public float getProgress() {
        return this.progress;
    }
    protected MotionHelper() {
        super(null);
    }
    /**
     * Stores the value first. When mCount is positive, the parent must be a ConstraintLayout, or the
     * cast throws.
     */
    public void setProgress(float value) {
        this.progress = value;
        int i;
        if (this.mCount > 0) {
            // Resolve the referenced ids to views of the parent layout
            ConstraintLayout layout = (ConstraintLayout) getParent();
            View[] viewArr = this.views;
            // The array is reused when its length already equals mCount, so repeated progress updates
            // do not allocate.
            if (viewArr == null || viewArr.length != this.mCount) {
                viewArr = new View[this.mCount];
            }
            for (int index = 0; index < this.mCount; index++) {
                // An entry is whatever the parent's getViewById returns for mIds[index], null if
                // that key is absent.
                viewArr[index] = layout.getViewById(this.mIds[index]);
            }
            this.views = viewArr;
            for (i = 0; i < this.mCount; i++) {
                View view = this.views[i];
            }
        } else {
            ViewGroup group = (ViewGroup) getParent();
            int count = group.getChildCount();
            for (i = 0; i < count; i++) {
                boolean isHelper = group.getChildAt(i) instanceof MotionHelper;
            }
        }
    }
    @Override
    public final void init(AttributeSet attrs) {
        super.init(attrs);
        // With null attrs, onShow and onHide keep their current values. An attribute that is
        // missing from the array also keeps the field's current value.
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MotionHelper);
            int N = array.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = array.getIndex(i);
                if (attr == R.styleable.MotionHelper_onShow) {
                    this.onShow = array.getBoolean(attr, this.onShow);
                } else if (attr == R.styleable.MotionHelper_onHide) {
                    this.onHide = array.getBoolean(attr, this.onHide);
                }
            }
            // The TypedArray is recycled only after both flags have been read, because reading it
            // after recycle is not allowed.
            array.recycle();
        }
    }
    @Override
    public final void onTransitionStarted() {
    }
    @Override
    public final void onTransitionCompleted() {
    }
}
