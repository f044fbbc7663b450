/*
 * Binds the special map list layout. The public constructor maps four slots by view id, passes the
 * toolbar to the base class, and tags the root with this binding. With no variables, the binding
 * cycle is one flag, all under this object's lock: the constructor and invalidateAll() set it to
 * 1, hasPendingBindings() reads it, and executeBindings() clears it to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import maps.minecraft.pe.free.widget.StatusBarView;

public final class SpecialMapListFragmentBindingImpl extends SpecialMapListFragmentBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * The constructor overwrites the initial -1 with 1 before it returns.
   */
  public long mDirtyFlags = -1L;

  public SpecialMapListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 4 slots: slot 0 plus the three ids in sViewsWithIds. This count must grow with the map.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  // Takes the views already mapped from the layout, indexed as in sViewsWithIds.
  private SpecialMapListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
        bindingComponent, root,
        (Toolbar) bindings[2]);
    // The fragment container and status bar are cast and then dropped. The casts still reject a
    // wrong view type at slots 3 or 1.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) bindings[3];
    StatusBarView statusBar = (StatusBarView) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stored under the dataBinding tag so the binding can be found from the root view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        // Nonzero, so hasPendingBindings() reports a pending pass until executeBindings() sets it back to 0.
        mDirtyFlags = 1L;
    }
    // Schedules the first pass through the base class.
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

  /**
   * Setting 1 again makes hasPendingBindings() true until the scheduled pass clears it.
   */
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
    // Indexes must match the constructor casts: 1 is the status bar, 2 the toolbar and 3 the
    // fragment container.
    sViewsWithIds.put(maps.minecraft.pe.free.R.id.statusBar, 1);
    sViewsWithIds.put(maps.minecraft.pe.free.R.id.toolbar, 2);
    sViewsWithIds.put(maps.minecraft.pe.free.R.id.fragmentContainerView, 3);
  }
}
