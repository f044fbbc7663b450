/*
 * Concrete home binding. The static id table maps layout ids to slot indices, the public
 * constructor has ViewDataBinding.mapBindings fill a nine-entry array from the root view, and the
 * private constructor casts those slots into the five exposed views plus four locals. With no
 * variables, the binding's only state is one dirty bit. The constructor and invalidateAll set it
 * and executeBindings clears it, so a rebind never writes to a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import maps.minecraft.pe.free.R;
import maps.minecraft.pe.free.widget.SearchView;
import maps.minecraft.pe.free.widget.StatusBarView;

public final class HomeFragmentBindingImpl extends HomeFragmentBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Slot numbers here are the indices the constructor casts from. Slot 0 is the root
        // ConstraintLayout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.coordinatorLayout, 1);
        viewIdMap.put(R.id.statusBar, 2);
        // The view with id toolbar must be a ConstraintLayout, because slot 3 is cast to one.
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.searchView, 4);
        viewIdMap.put(R.id.tabLayout, 5);
        viewIdMap.put(R.id.viewPager, 6);
        viewIdMap.put(R.id.fab, 7);
        viewIdMap.put(R.id.bottomNavigationView, 8);
    }

    /**
     * Pending-work bits, read and written only inside synchronized (this). The constructor
     * overwrites the -1 initializer before the first rebind is requested.
     */
    public long dirtyFlags = -1;

    public HomeFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is one past the highest slot the constructor reads, 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot. If a layout change puts a different
        // view there, construction fails here with ClassCastException instead of failing later.
        super(bindingComponent, root, (BottomNavigationView) bindings[8], (FloatingActionButton) bindings[7], (SearchView) bindings[4], (TabLayout) bindings[5], (ViewPager) bindings[6]);
        // These four views are kept only as locals. The casts still throw at construction if the
        // layout's view types change.
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[1];
        final StatusBarView statusBarView = (StatusBarView) bindings[2];
        final ConstraintLayout toolbarLayout = (ConstraintLayout) bindings[3];
        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        // Tags the root so the binding can be looked up from it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // 0x1 is the initial-bind bit, cleared by executeBindings.
            this.dirtyFlags = 0x1L;
        }
        // Schedules the first executeBindings pass, which only clears the 0x1 bit.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * True from construction or from invalidateAll until the next executeBindings clears the bit.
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
            // Assigns rather than ORs, because 0x1 is the only bit this binding uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observable slot is ever registered, so every call reports no change.
        switch (localFieldId) {
            default:
                return false;
        }
    }

}
