/*
 * Concrete map list binding. mapBindings fills a three-entry slot array from the root using the id
 * table, and the private constructor casts slot 1 to the list and slot 2 to the empty state.
 * Having no variables, it keeps a single dirty bit that the constructor and invalidateAll set and
 * executeBindings clears without writing any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import maps.minecraft.pe.free.R;

import mini.moon.common.emptystate.EmptyStateView;

public final class MapListFragmentBindingImpl extends MapListFragmentBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Slot 1 is the list, slot 2 the empty state, and slot 0 the root ConstraintLayout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rcvMap, 1);
        viewIdMap.put(mini.moon.ads.R.id.emptyStateView, 2);
    }

    /**
     * Pending-work bits guarded by synchronized (this). The constructor replaces the -1
     * initializer.
     */
    public long dirtyFlags = -1;

    public MapListFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is one past the highest slot the constructor reads, 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private MapListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts throw at construction if the list or the empty-state view changes type in the
        // layout.
        super(bindingComponent, root, (EmptyStateView) bindings[2], (RecyclerView) bindings[1]);
        final ConstraintLayout container = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag. The binding is attached under its own keyed tag on the next
        // line.
        container.setTag(null);
        // Tags the root so the binding can be recovered from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Initial-bind bit. executeBindings only clears it, since no variables are bound.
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

    /**
     * True only between a constructor or invalidateAll call and the next executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
            // Assigns the single bit this binding uses and schedules a pass that only clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Nothing is ever registered, so every change reports false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

}
