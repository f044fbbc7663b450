/*
 * Binds a search bar that may be inflated as several root views. All roots are mapped into one
 * three-slot array, the first root becomes the binding's root, and every root is tagged with this
 * binding. No variables are bound, so the dirty flag only tracks whether a pass is pending: the
 * constructor and invalidateAll() set it and executeBindings() clears it.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public final class SearchViewBindingImpl extends SearchViewBinding {

  public long mDirtyFlags = -1L;

  /**
   * roots must hold at least one view: roots[0] becomes the main root, so an empty array throws.
   */
  public SearchViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
    this(bindingComponent, roots, mapRoots(roots));
  }

  // Takes the views already mapped from all root views.
  private SearchViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // If a view is missing from every root, its slot stays null and the setTag calls below throw
    // NullPointerException. A view of the wrong type throws ClassCastException in these casts.
    super(
        bindingComponent, roots[0], 
        (AppCompatEditText) bindings[1],
        (AppCompatImageView) bindings[0],
        (AppCompatImageView) bindings[2]);
    editText.setTag(null);
    leftIcon.setTag(null);
    rightIcon.setTag(null);
    // Every root carries the tag, so the binding can be reached from any of them.
    for (View root : roots) {
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    }
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    // Schedules the first pass, and hasPendingBindings() stays true until that pass runs.
    requestRebind();
  }

  /**
   * One three-slot array is filled from all roots in turn. Slot 0 is the left icon, 1 the edit
   * text and 2 the right icon.
   */
  private static Object[] mapRoots(View[] roots) {
    Object[] bindings = ViewDataBinding.mapBindings(null, roots, 3, null, null);
    return bindings;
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

  /**
   * No observable fields are tracked, so this never reports a change.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    return false;
  }
}
