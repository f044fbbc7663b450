/*
 * Holds the utility screen's native ad view, list and toolbar as final fields, so callers can
 * reach them after inflation. Each value is assigned once in the constructor.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mini.moon.ads.NativeAdView;

/**
 * Base exposing the native ad view, the list and the toolbar. Each concrete class decides which
 * slot fills each one.
 */
public abstract class UtilityFragmentBinding extends ViewDataBinding {

  /**
   * Values are stored as given, with no null check here.
   */
  public UtilityFragmentBinding(Object component, View root, NativeAdView nativeAdView, RecyclerView recyclerView,
      Toolbar toolbar) {
    super(component, root, 0);
    this.nativeAdView = nativeAdView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
  public final NativeAdView nativeAdView;

  public final RecyclerView recyclerView;
  public final Toolbar toolbar;
}
