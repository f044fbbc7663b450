/*
 * Exposes the one view callers reach through this binding, the toolbar, and leaves view lookup to
 * the Impl subclass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the container fragment layout; the Impl supplies the single toolbar view.
 */
public abstract class ContainerFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    /**
     * The toolbar comes in from the subclass, already cast from its slot.
     */
    public ContainerFragmentBinding(Object _bindingComponent, View _root, Toolbar toolbar) {
        // Zero observable slots, since this layout binds no variables.
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
    }
}
