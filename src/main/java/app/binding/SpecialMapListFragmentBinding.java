/*
 * Holds the toolbar of the special map list screen as a final field, set once by the concrete
 * binding's constructor.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the special map list fragment layout, which exposes only a toolbar. It passes 0 to the
 * superclass, as the other bases do.
 */
public abstract class SpecialMapListFragmentBinding extends ViewDataBinding {

  public SpecialMapListFragmentBinding(Object component, View root, Toolbar toolbar) {
    super(component, root, 0);
    this.toolbar = toolbar;
  }
  public final Toolbar toolbar;
}
