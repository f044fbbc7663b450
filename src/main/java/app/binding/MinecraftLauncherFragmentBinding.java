/*
 * Abstract base for a launcher screen binding that holds a button, a native ad view and a toolbar,
 * each passed in by position from a subclass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import mini.moon.ads.NativeAdView;

/**
 * Binding with three views and no variables, so zero observable slots are passed to the base.
 */
public abstract class MinecraftLauncherFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Each argument is stored as given. The fields are final, so the views cannot be swapped after
     * construction.
     */
    public MinecraftLauncherFragmentBinding(Object _bindingComponent, View _root, AppCompatButton button, NativeAdView nativeAdView, Toolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.nativeAdView = nativeAdView;
        this.toolbar = toolbar;
    }
}
