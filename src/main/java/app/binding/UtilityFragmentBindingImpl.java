/*
 * Binds the utility screen layout. The public constructor maps six slots by view id, passes the
 * native ad view, list and toolbar to the base class, and tags the root with this binding. No
 * variables are bound, so executeBindings() only resets the dirty flag that the constructor and
 * invalidateAll() set to 1, and hasPendingBindings() reports it under the same lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import maps.minecraft.pe.free.widget.StatusBarView;

import mini.moon.ads.NativeAdView;

public final class UtilityFragmentBindingImpl extends UtilityFragmentBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * After the constructor runs, this is only ever 0 or 1, because the constructor replaces the
   * initial -1.
   */
  public long mDirtyFlags = -1L;

  public UtilityFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 6 slots: slot 0 plus the five ids below. Adding a view means raising this count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  // Takes the views already mapped from the layout, indexed as in sViewsWithIds.
  private UtilityFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order differs from slot order: the native ad is slot 5, the list slot 3 and the
    // toolbar slot 2.
    super(
        bindingComponent, root,
        (NativeAdView) bindings[5],
        (RecyclerView) bindings[3],
        (Toolbar) bindings[2]);
    // The card and status bar are not stored, but the casts still throw ClassCastException if
    // slots 4 or 1 hold another view type.
    CardView cvNativeAd = (CardView) bindings[4];
    StatusBarView statusBar = (StatusBarView) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // DataBindingUtil looks bindings up by this tag, so the root view leads back to this instance.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    // Schedules the first pass, which ends with executeBindings() setting the flag to 0.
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
    // cvNativeAd comes from the ads library's R class, not the app's. Every index must match the
    // constructor casts.
    sViewsWithIds.put(maps.minecraft.pe.free.R.id.statusBar, 1);
    sViewsWithIds.put(maps.minecraft.pe.free.R.id.toolbar, 2);
    sViewsWithIds.put(maps.minecraft.pe.free.R.id.recyclerView, 3);
    sViewsWithIds.put(mini.moon.ads.R.id.cvNativeAd, 4);
    sViewsWithIds.put(maps.minecraft.pe.free.R.id.nativeAdView, 5);
  }
}
