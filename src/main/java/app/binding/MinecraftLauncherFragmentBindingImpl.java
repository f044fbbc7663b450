/*
 * Binds the launcher screen layout. The public constructor maps the inflated views into seven
 * slots by id, passes the button, native ad view and toolbar to the base class, and tags the root
 * with this binding. No variables are bound, so executeBindings() only clears the dirty flag that
 * the constructor and invalidateAll() set, and hasPendingBindings() reads that flag under the same
 * lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import maps.minecraft.pe.free.widget.StatusBarView;

import mini.moon.ads.NativeAdView;

/**
 * No variables are bound here. Every view comes from a fixed slot, and the dirty flag only records
 * whether a pass is pending.
 */
public final class MinecraftLauncherFragmentBindingImpl extends MinecraftLauncherFragmentBinding {

  /**
   * Maps view ids to slot indexes. Slot 0 is the ConstraintLayout and has no entry. Each index
   * must match the cast for that slot in the constructor.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * The constructor replaces this with 1 before it returns. After that, only 0 or 1 is ever
   * written.
   */
  public long mDirtyFlags = -1L;

  public MinecraftLauncherFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 7 is the slot count: slot 0 plus the six ids below. Adding a view means raising this count
    // too.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  // Takes the views already mapped from the layout, indexed as in sViewsWithIds.
  private MinecraftLauncherFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order and argument order differ: the button is slot 4, the native ad slot 6 and the
    // toolbar slot 2. A view of the wrong type in any slot throws ClassCastException here.
    super(
        bindingComponent, root,
        (AppCompatButton) bindings[4],
        (NativeAdView) bindings[6],
        (Toolbar) bindings[2]);
    // The card, status bar and description are cast but not kept. A wrong view type at slots 5, 1
    // or 3 still fails construction.
    CardView cvNativeAd = (CardView) bindings[5];
    StatusBarView statusBar = (StatusBarView) bindings[1];
    AppCompatTextView tvDescription = (AppCompatTextView) bindings[3];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stored under the dataBinding tag so the binding can be looked up from the root view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        // Nonzero, so hasPendingBindings() reports a pending pass until executeBindings() resets it.
        mDirtyFlags = 1L;
    }
    // Schedules a binding pass through the base class, and that pass ends in executeBindings()
    // clearing the flag.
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

  /**
   * No observable is registered, so no field change ever marks this binding dirty.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    return false;
  }
  static {
    sViewsWithIds.put(maps.minecraft.pe.free.R.id.statusBar, 1);
    sViewsWithIds.put(maps.minecraft.pe.free.R.id.toolbar, 2);
    sViewsWithIds.put(maps.minecraft.pe.free.R.id.tvDescription, 3);
    sViewsWithIds.put(maps.minecraft.pe.free.R.id.btnOpenMinecraft, 4);
    sViewsWithIds.put(mini.moon.ads.R.id.cvNativeAd, 5);
    sViewsWithIds.put(maps.minecraft.pe.free.R.id.nativeAdView, 6);
  }
}
