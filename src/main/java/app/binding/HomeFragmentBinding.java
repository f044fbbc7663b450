/*
 * Abstract base for the home screen's binding. It holds five non-null view references that a
 * subclass looks up and passes in, and it tells ViewDataBinding that it watches no observables.
 * The subclass decides which layout slot fills each parameter, so a change to the parameter order
 * here needs a matching change to the call there.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import maps.minecraft.pe.free.widget.SearchView;

/**
 * Exposes five views. The status bar and toolbar layout stay local to the Impl.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameter order is positional. The Impl passes slots 8, 7, 4, 5, 6 for bottom navigation,
     * fab, search view, tab layout and view pager.
     */
    public HomeFragmentBinding(Object _bindingComponent, View _root, BottomNavigationView bottomNavigation, FloatingActionButton fab, SearchView searchView, TabLayout tabLayout, ViewPager viewPager) {
        // Zero observable slots, because this binding has no variables and registers no LiveData,
        // so a subclass's onFieldChange never has a slot to route.
        super(_bindingComponent, _root, 0);
        this.bottomNavigation = bottomNavigation;
        this.fab = fab;
        this.searchView = searchView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
