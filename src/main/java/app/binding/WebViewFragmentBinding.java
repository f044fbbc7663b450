/*
 * Holds the button, native ad view, toolbar and web view of a web view screen as final fields.
 * Each is assigned once in the constructor from the concrete binding's mapped slots, and the
 * superclass receives 0 as its third argument.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import mini.moon.ads.NativeAdView;

/**
 * Base for a screen with a web view, a native ad, a toolbar and a button. Subclasses supply each
 * view from their layout.
 */
public abstract class WebViewFragmentBinding extends ViewDataBinding {

  public WebViewFragmentBinding(Object component, View root, AppCompatButton button, NativeAdView nativeAdView,
      Toolbar toolbar, WebView webView) {
    super(component, root, 0);
    this.button = button;
    this.nativeAdView = nativeAdView;
    this.toolbar = toolbar;
    this.webView = webView;
  }
  public final AppCompatButton button;

  public final NativeAdView nativeAdView;
  public final Toolbar toolbar;

  public final WebView webView;
}
