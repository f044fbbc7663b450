/*
 * Maps the purchase screens' layouts to their generated binding classes. getDataBinder builds the
 * binding for a single-root view from its layout id, and getLayoutId turns a root view's tag back
 * into that id; both know the same four layouts, so a layout added to one must be added to the
 * other.
 */
package mini.moon.iapv4;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.SubscriptionPurchaseBinding;

import databinding.DialogPurchaseBinding;
import databinding.ItemFeatureUnlockBinding;
import databinding.ItemPurchaseValueBinding;

/**
 * Data-binding mapper of the purchase screens' layouts. Their root views carry the tag
 * "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.dialog_purchase) {
            return new DialogPurchaseBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_purchase) {
            return new SubscriptionPurchaseBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_feature_unlock_view) {
            return new ItemFeatureUnlockBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_purchase_value_view) {
            return new ItemPurchaseValueBinding(bindingComponent, view);
        }
        // Any layout id outside these four yields null.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // None of these layouts has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag is switched on as an empty string, since switching on a null String throws;
        // it and any unknown tag give 0, which is never a valid resource id.
        switch (tag == null ? "" : tag) {
            case "layout/dialog_purchase_0":
                return R.layout.dialog_purchase;
            case "layout/activity_purchase_0":
                return R.layout.activity_purchase;
            case "layout/item_feature_unlock_view_0":
                return R.layout.item_feature_unlock_view;
            case "layout/item_purchase_value_view_0":
                return R.layout.item_purchase_value_view;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No binding variable names are kept, so every id converts to null.
        return null;
    }
}
