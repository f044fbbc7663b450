/*
 * Binds the web view screen layout. The public constructor maps eight slots by view id, passes the
 * button, native ad view, toolbar and web view to the base class, and tags the root with this
 * binding. No variables are bound, so the whole cycle is one flag: 1 after construction or
 * invalidateAll(), 0 after executeBindings(), read under the same lock by hasPendingBindings().
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import maps.minecraft.pe.free.widget.StatusBarView;

import mini.moon.ads.NativeAdView;

public final class WebViewFragmentBindingImpl extends WebViewFragmentBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * This starts at -1, but the constructor sets it to 1 before returning, so afterwards only 0 and
   * 1 are seen.
   */
  public long mDirtyFlags = -1L;

  public WebViewFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 8 slots: slot 0 plus the seven ids below. Adding a view means raising this count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  // Takes the views already mapped from the layout, indexed as in sViewsWithIds.
  private WebViewFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order does not follow slot order: the button is slot 7, the web view 6, the native
    // ad 5 and the toolbar 2.
    super(
        bindingComponent, root,
        (AppCompatButton) bindings[7],
        (NativeAdView) bindings[5],
        (Toolbar) bindings[2],
        (WebView) bindings[6]);
    // The card, scroll view and status bar are cast without being kept. A view of another type at
    // slots 4, 3 or 1 still throws ClassCastException.
    CardView cvNativeAd = (CardView) bindings[4];
    NestedScrollView scrollView = (NestedScrollView) bindings[3];
    StatusBarView statusBar = (StatusBarView) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stored under the dataBinding tag so the binding can be looked up from the root view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    // Schedules the first pass, and hasPendingBindings() is true until it runs.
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
   * Forces a new pass. With no bound values, that pass only resets the flag.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  /**
   * No observable fields are registered, so this always reports no change.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    return false;
  }
  static {
    // Ids come from three R classes. Each index must match its constructor cast, and the scroll
    // view sits at 3, between the toolbar and the card.
    sViewsWithIds.put(maps.minecraft.pe.free.R.id.statusBar, 1);
    sViewsWithIds.put(maps.minecraft.pe.free.R.id.toolbar, 2);
    sViewsWithIds.put(com.bytedance.R.id.scrollView, 3);
    sViewsWithIds.put(mini.moon.ads.R.id.cvNativeAd, 4);
    sViewsWithIds.put(maps.minecraft.pe.free.R.id.nativeAdView, 5);
    sViewsWithIds.put(maps.minecraft.pe.free.R.id.webView, 6);
    sViewsWithIds.put(mini.moon.ads.R.id.btnDone, 7);
  }
}
