/*
 * Binds the container fragment layout, which has no variables or expressions. The constructor
 * collects the layout's views into slots, keeps the toolbar, tags the root with the binding and
 * requests a first pass. That pass, executeBindings, only clears dirtyFlags. hasPendingBindings
 * and invalidateAll use the same flag under the object's lock, so the binding counts as pending
 * from construction until the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import maps.minecraft.pe.free.R;
import maps.minecraft.pe.free.widget.StatusBarView;

public final class ContainerFragmentBindingImpl extends ContainerFragmentBinding {

    /**
     * Built once when the class loads; mapBindings places each view whose id is listed into the
     * given slot.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Each id maps to the bindings slot the constructor reads: 1 status bar, 2 toolbar, 3
        // fragment container. Slot 0 is the root layout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.statusBar, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.fragmentContainerView, 3);
    }

    /**
     * Starts at -1, with every bit set, until the constructor lowers it to the one pending bit.
     */
    public long dirtyFlags = -1;


    public ContainerFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is one past the highest slot the constructor reads, 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private ContainerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 must hold a Toolbar, or this cast throws during construction.
        super(bindingComponent, root, (Toolbar) bindings[2]);
        // The status bar and fragment container are cast but not stored, so callers reach only the
        // toolbar.
        final FragmentContainerView fragmentContainerView = (FragmentContainerView) bindings[3];
        final StatusBarView statusBarView = (StatusBarView) bindings[1];
        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag; the binding goes under the keyed dataBinding tag, which is a
        // separate slot.
        constraintLayout.setTag(null);
        // Tagging the root with this binding lets the binding be recovered from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x1 marks the initial bind as pending, and executeBindings only clears it.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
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
            // For example, this is true right after construction and after invalidateAll, and
            // false once executeBindings has run.
            if (this.dirtyFlags != 0) {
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observables are registered, so every change returns false and never triggers a
        // rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

}
