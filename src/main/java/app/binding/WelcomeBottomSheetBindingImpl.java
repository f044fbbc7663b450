/*
 * Binds the welcome bottom sheet layout. The public constructor maps four slots by view id, gives
 * the button and title to the base class, and tags the root with this binding. No variables are
 * bound, so the constructor and invalidateAll() set the dirty flag to 1, executeBindings() clears
 * it, and hasPendingBindings() reads it under the same lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class WelcomeBottomSheetBindingImpl extends WelcomeBottomSheetBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * The constructor replaces the initial -1 with 1, and only 0 or 1 is written after that.
   */
  public long mDirtyFlags = -1L;

  public WelcomeBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 4 slots: slot 0 plus the three ids below. This count must grow with the map.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  // Takes the views already mapped from the layout, indexed as in sViewsWithIds.
  private WelcomeBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The button is slot 3 and the title slot 2. Slot 1, the image, is not exposed.
    super(
        bindingComponent, root, 
        (AppCompatButton) bindings[3],
        (AppCompatTextView) bindings[2]);
    // The image is not stored, but this cast still throws ClassCastException if slot 1 holds
    // another view type.
    AppCompatImageView ivWelcome = (AppCompatImageView) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // DataBindingUtil finds the binding for a root view through this tag.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        // Nonzero, so hasPendingBindings() reports a pending pass until executeBindings() clears it.
        mDirtyFlags = 1L;
    }
    // Schedules the first pass, which clears the flag in executeBindings().
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No BR ids: variables are set through their typed setters.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    return false;
  }
  static {
    // The message text id comes from the ads library's R class. Every index must match the
    // constructor casts.
    sViewsWithIds.put(maps.minecraft.pe.free.R.id.ivWelcome, 1);
    sViewsWithIds.put(mini.moon.ads.R.id.tvMessage, 2);
    sViewsWithIds.put(maps.minecraft.pe.free.R.id.btnGetStartedNow, 3);
  }
}
