/*
 * Binds one utility row to a MenuItem. setItem stores the item, sets dirty bit 0 and schedules a
 * pass. executeBindings() then takes and clears the flags under the lock and, if bit 0 or bit 1
 * was set, writes the item's icon resource and title into the views. invalidateAll() sets bit 1 to
 * force the same write without a new item.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import utility.model.MenuItem;

public final class UtilityItemBindingImpl extends UtilityItemBinding {

  public UtilityItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots and no id map: the row, the icon and the title are taken by slot only.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  // Takes the views already mapped from the layout.
  private UtilityItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
        bindingComponent, root,
        (ConstraintLayout) bindings[0],
        (AppCompatImageView) bindings[1],
        (AppCompatTextView) bindings[2]);
    // this.root is the ConstraintLayout field from slot 0. The bare root used below is the
    // constructor parameter, which shadows that field.
    this.root.setTag(null);
    this.icon.setTag(null);
    this.title.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        // Bit 1 marks the first pass, while setItem uses bit 0. Both fall inside the mask 3 in
        // executeBindings(), so the first pass writes the views even with no item set.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long j;
    // Read and cleared under one lock, so a bit that setItem sets afterwards waits for the next
    // pass.
    synchronized(this) {
        j = this.mDirtyFlags;
        this.mDirtyFlags = 0L;
    }
    int i = 0;
    MenuItem menuItem = this.item;
    String string = null;
    // Worked case: after construction j is 2, and calling setItem before the pass makes it 3.
    // Either way 3 & j is nonzero, so the views are written once.
    long j2 = 3 & j;
    // A null item leaves the icon at resource 0 and the title null. Right after construction the
    // flags are 2, and 3 & 2 = 2, so this path runs.
    if (j2 != 0 && menuItem != null) {
        i = menuItem.icon;
        string = menuItem.title;
    }
    if (j2 != 0) {
        AppCompatImageView view = this.icon;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<this>");
        view.setImageResource(i);
        // The adapter returns early when the text already matches, so rebinding an unchanged title
        // does not reset the view.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, string);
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
  public final void setItem(MenuItem argument) {
    this.item = argument;

    synchronized(this) {
        // Bit 0 records that the item changed.
        mDirtyFlags |= 0x1L;
    }

    synchronized (this) {
    }

    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No BR ids: variables are set through their typed setters.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replacing the flags with 2 also drops a pending bit 0. Nothing is lost, because 3 & 2
      // still makes the next pass write the current item.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object what, int fieldId) {
    return false;
  }
  public long mDirtyFlags = -1L;
}
