/*
 * Maps this app's data-bound layout resource ids to the generated binding classes that wrap
 * inflated views. A static table turns each resource id into a local code from 1 to 13. Both
 * getDataBinder overloads look up that code, check the root view's tag against the expected
 * "layout/<name>_0" string and construct the matching binding. Layouts missing from the table
 * yield null, and collectDependencies names two further mappers from libraries.
 */
package maps.minecraft.pe.free;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.MinecraftLauncherFragmentBindingImpl;
import app.binding.UtilityFragmentBindingImpl;
import app.binding.MapDetailFragmentBindingImpl;
import app.binding.SpecialMapListFragmentBindingImpl;
import app.binding.UtilityItemBindingImpl;
import app.binding.HomeFragmentBindingImpl;
import app.binding.MapListItemBindingImpl;
import app.binding.MapListFragmentBindingImpl;
import app.binding.SearchViewBindingImpl;
import app.binding.DownloadViewBindingImpl;
import app.binding.ContainerFragmentBindingImpl;
import app.binding.WebViewFragmentBindingImpl;
import app.binding.WelcomeBottomSheetBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by R.layout id and valued by local code; SparseIntArray.get returns 0 for an absent
     * key, and 0 is never used as a code, so a result of 0 means the layout is unknown here.
     */
    public static final SparseIntArray layoutIds;

    static {
        // Capacity 13 matches the thirteen entries below; a new layout needs a new code here and a
        // matching case in getDataBinder.
        layoutIds = new SparseIntArray(13);
        layoutIds.put(maps.minecraft.pe.free.R.layout.container_fragment, 1);
        layoutIds.put(maps.minecraft.pe.free.R.layout.download_view, 2);
        layoutIds.put(maps.minecraft.pe.free.R.layout.home_fragment, 3);
        layoutIds.put(maps.minecraft.pe.free.R.layout.map_detail_fragment, 4);
        layoutIds.put(maps.minecraft.pe.free.R.layout.map_list_fragment, 5);
        layoutIds.put(maps.minecraft.pe.free.R.layout.map_list_item, 6);
        layoutIds.put(maps.minecraft.pe.free.R.layout.minecraft_launcher_fragment, 7);
        layoutIds.put(maps.minecraft.pe.free.R.layout.search_view, 8);
        layoutIds.put(maps.minecraft.pe.free.R.layout.special_map_list_fragment, 9);
        layoutIds.put(maps.minecraft.pe.free.R.layout.utility_fragment, 10);
        layoutIds.put(maps.minecraft.pe.free.R.layout.utility_item, 11);
        layoutIds.put(maps.minecraft.pe.free.R.layout.web_view_fragment, 12);
        layoutIds.put(maps.minecraft.pe.free.R.layout.welcome_bottom_sheet, 13);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new mini.moon.iapv4.DataBinderMapperImpl());
        return result;
    }

    @Override
    public int getLayoutId(String tag) {
        // Layouts are found by id only; DataBindingUtil.bind(View) is not used with these layouts.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No BR ids: every variable is set through its typed setter.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Unknown layout ids give 0 here and fall through to the null return without reading the
        // tag.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // A null tag throws before any case is tried; because equals is called on the constant
            // string, a tag that is not a String cannot cause a ClassCastException and instead
            // reaches the invalid-tag message.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/container_fragment_0".equals(tag)) {
                        return new ContainerFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for container_fragment is invalid. Received: " + tag);
                }
                // The download_view binding takes a view array, so the single root is wrapped in a
                // one-element array; this layout and search_view are the only ones the array
                // overload accepts.
                case  2: {
                    if("layout/download_view_0".equals(tag)) {
                        return new DownloadViewBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for download_view is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/home_fragment_0".equals(tag)) {
                        return new HomeFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/map_detail_fragment_0".equals(tag)) {
                        return new MapDetailFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for map_detail_fragment is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/map_list_fragment_0".equals(tag)) {
                        return new MapListFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for map_list_fragment is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/map_list_item_0".equals(tag)) {
                        return new MapListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for map_list_item is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/minecraft_launcher_fragment_0".equals(tag)) {
                        return new MinecraftLauncherFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for minecraft_launcher_fragment is invalid. Received: " + tag);
                }
                // The single root is wrapped in an array here as well, in the same way as for
                // download_view.
                case  8: {
                    if("layout/search_view_0".equals(tag)) {
                        return new SearchViewBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for search_view is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/special_map_list_fragment_0".equals(tag)) {
                        return new SpecialMapListFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for special_map_list_fragment is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/utility_fragment_0".equals(tag)) {
                        return new UtilityFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for utility_fragment is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/utility_item_0".equals(tag)) {
                        return new UtilityItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for utility_item is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/web_view_fragment_0".equals(tag)) {
                        return new WebViewFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for web_view_fragment is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/welcome_bottom_sheet_0".equals(tag)) {
                        return new WelcomeBottomSheetBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for welcome_bottom_sheet is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids absent from layoutIds, because codes 1 to 13 each have a
        // case that either returns or throws.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty array returns null before views[0] is read, which would otherwise throw
        // ArrayIndexOutOfBoundsException.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  2: {
                    if("layout/download_view_0".equals(tag)) {
                        return new DownloadViewBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for download_view is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/search_view_0".equals(tag)) {
                        return new SearchViewBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for search_view is invalid. Received: " + tag);
                }
            }
        }
        // Known codes other than 2 and 8 also end here, so for example a home_fragment id returns
        // null instead of throwing.
        return null;
    }
}
