/*
 * Holds the three search bar views as final fields. They are set once from the subclass's mapped
 * slots and passed to ViewDataBinding with ROOT_ID.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a search bar with an edit text and two icons. Subclasses fill them from their own
 * layouts.
 */
public abstract class SearchViewBinding extends ViewDataBinding {

  /**
   * The views are stored exactly as given. The subclass must pass non-null views, because its
   * constructor clears their tags right after this returns.
   */
  public SearchViewBinding(Object component, View root, 
      AppCompatEditText appCompatEditText, AppCompatImageView appCompatImageView,
      AppCompatImageView appCompatImageView2) {
    super(component, root, ROOT_ID);
    this.editText = appCompatEditText;
    this.leftIcon = appCompatImageView;
    this.rightIcon = appCompatImageView2;
  }
  public final AppCompatEditText editText;

  public final AppCompatImageView leftIcon;

  public final AppCompatImageView rightIcon;

  /**
   * The same 0 that the other bases here pass literally as the first superclass argument.
   */
  public static final int ROOT_ID = 0;
}
