/*
 * Pushes a changed list of maps into the owning fragment's view model, so observers of its maps
 * LiveData get the new list.
 */
package app.mapdetail;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import app.maplist.MapListFragment;
import app.maplist.MapListViewModel;

import base.BaseFragment;

import java.util.List;

/**
 * Runs the update once the list data has been updated.
 */
public final class ListUpdateObserver implements Observer {

    public final BaseFragment owner;

    public ListUpdateObserver(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object mapsObject) {
        // The owner must actually be a MapListFragment, or this cast throws ClassCastException.
        MapListFragment owner = (MapListFragment) this.owner;
        List maps = (List) mapsObject;
        MapListViewModel viewModel = owner.getViewModel();
        // LiveData.setValue must be called on the main thread, which is where LiveData delivers
        // onChanged for an observer registered with observe().
        viewModel.getMapsLiveData().setValue(maps);
    }
}
