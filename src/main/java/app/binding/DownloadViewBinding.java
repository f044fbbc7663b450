/*
 * Declares the six views the layout exposes: a group, an icon, a progress bar and three texts.
 * They are stored as final fields that the constructor sets once. The Impl finds the views and
 * passes them in, so this class does no lookup and binds no data.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binding for a layout with several root views and no bound variables.
 */
public abstract class DownloadViewBinding extends ViewDataBinding {

    /**
     * A final static, set to 0 once in the static block.
     */
    public static final int version;

    @NonNull
    public final Group group;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final LinearProgressIndicator progress;
    @NonNull
    public final AppCompatTextView versionText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView sizeText;

    static {
        version = 0;
    }

    /**
     * Arguments are positional. The Impl passes slots 4, 5, 1, 3, 0, 2 in this order, so swapping
     * two text parameters would bind the wrong views without a compile error.
     */
    public DownloadViewBinding(@NonNull Object bindingComponent, @NonNull View _container, @NonNull Group group, @NonNull AppCompatImageView icon, @NonNull LinearProgressIndicator progress, @NonNull AppCompatTextView versionText,   @NonNull AppCompatTextView titleText,  @NonNull AppCompatTextView sizeText) {
        // Zero observables are registered, so no field change ever reaches onFieldChange.
        super(bindingComponent, _container, 0);
        this.group = group;
        this.icon = icon;
        this.progress = progress;
        this.versionText = versionText;
        this.titleText = titleText;
        this.sizeText = sizeText;
    }
}
