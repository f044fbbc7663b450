/*
 * Builds a DownloadViewBinding from several root views. collectBindings maps all of them into one
 * six-slot array. The private constructor then casts the slots into the base class's fields,
 * clears their plain tags, tags every root with the binding and requests a first pass. That pass
 * only clears dirtyFlags, since the layout has no variables. hasPendingBindings and invalidateAll
 * share the flag under the object's lock.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class DownloadViewBindingImpl extends DownloadViewBinding {

    /**
     * Holds -1 until the constructor sets the pending bit.
     */
    public long dirtyFlags = -1;

    /**
     * Built from several root views. views[0] becomes the binding root, so the array must not be
     * empty.
     */
    public DownloadViewBindingImpl(@NonNull DataBindingComponent d, @NonNull View[] views) {
        this(d, views, collectBindings(views));
    }

    private DownloadViewBindingImpl(DataBindingComponent d, View[] views, Object[] bindings) {
        // For example, titleText is read from slot 0 and sizeText from slot 2; a slot holding
        // another view type throws ClassCastException here.
        super(d, views[0], (Group) bindings[4], (AppCompatImageView) bindings[5], (LinearProgressIndicator) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[0], (AppCompatTextView) bindings[2]);
        // Plain tags are cleared; the binding tag set below uses its own key.
        this.group.setTag(null);
        this.icon.setTag(null);
        this.progress.setTag(null);
        this.titleText.setTag(null);
        this.sizeText.setTag(null);
        this.versionText.setTag(null);
        // Every root carries the tag, not just views[0], so the binding is reachable from any of
        // them.
        for (View view : views) {
            view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        }
        synchronized (this) {
            // Bit 1 marks the initial bind as pending.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    // Gathers the bound views of all root views into a single array.
    private static Object[] collectBindings(View[] views) {
        // Six slots, 0 to 5, matching the indices the constructor casts. All roots fill this one
        // shared array.
        Object[] bindings = ViewDataBinding.mapBindings(null, views, 6, null, null);
        return bindings;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids: variables are set through their typed setters.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // With no observables registered, every change returns false and never requests a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

}
