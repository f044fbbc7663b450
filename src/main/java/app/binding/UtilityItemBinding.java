/*
 * Declares the binding for a row that shows one MenuItem. It keeps the row layout, icon and title
 * as final fields and leaves setItem to the concrete class.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import utility.model.MenuItem;

/**
 * Base for a row that shows a MenuItem's icon and title.
 */
public abstract class UtilityItemBinding extends ViewDataBinding {

  public UtilityItemBinding(Object component, View root, ConstraintLayout constraintLayout,
      AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
    super(component, root, NO_ID);
    // This public root field is the row layout and is separate from the base class's root view.
    // Subclass constructors must write this.root to reach it.
    this.root = constraintLayout;
    this.icon = appCompatImageView;
    this.title = appCompatTextView;
  }

  public abstract void setItem(MenuItem item);

  /**
   * Set this through setItem. Assigning the field directly marks nothing dirty, so the views keep
   * their old values.
   */
  public MenuItem item;

  public final ConstraintLayout root;

  public final AppCompatImageView icon;

  public final AppCompatTextView title;

  public static final int NO_ID = 0;
}
