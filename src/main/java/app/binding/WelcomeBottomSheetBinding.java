/*
 * Keeps the welcome sheet's button and title as final fields. Both are assigned once in the
 * constructor from the concrete binding's mapped slots.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base holding a button and a title text. The concrete layout decides which views fill them.
 */
public abstract class WelcomeBottomSheetBinding extends ViewDataBinding {

  public WelcomeBottomSheetBinding(Object component, View root, AppCompatButton button,
      AppCompatTextView appCompatTextView) {
    super(component, root, 0);
    this.button = button;
    this.title = appCompatTextView;
  }
  public final AppCompatButton button;

  public final AppCompatTextView title;
}
