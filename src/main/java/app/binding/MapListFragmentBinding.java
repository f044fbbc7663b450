/*
 * Abstract base for the map list binding, holding the list and its empty-state view and
 * registering no observables.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mini.moon.common.emptystate.EmptyStateView;

public abstract class MapListFragmentBinding extends ViewDataBinding {

    @NonNull
    public final EmptyStateView emptyState;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * rcvMap is stored as recyclerView. The Impl passes slot 2 as emptyState and slot 1 as the
     * list.
     */
    public MapListFragmentBinding(Object _bindingComponent, View _root, EmptyStateView emptyState, RecyclerView rcvMap) {
        // Zero observable slots, since this binding has no variables.
        super(_bindingComponent, _root, 0);
        this.emptyState = emptyState;
        this.recyclerView = rcvMap;
    }
}
