/*
 * Looks up the paywall's two lists and two buttons by id on the root view, once, in the
 * constructor, and keeps them in final fields.
 */
package binding;

import android.view.View;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

import databinding.PlainBinding;

import mini.moon.iapv4.R;

/**
 * Binding of layout activity_purchase: the subscription paywall. It binds no variables.
 */
public final class SubscriptionPurchaseBinding extends PlainBinding {
    public final RecyclerView rvFeatures;
    public final RecyclerView rvPlans;
    public final Button btnSubscribe;
    public final Button btnRestore;

    public SubscriptionPurchaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Each lookup yields null when the layout has no view with that id.
        rvFeatures = root.findViewById(R.id.rvFeatures);
        rvPlans = root.findViewById(R.id.rvPlans);
        btnSubscribe = root.findViewById(R.id.btnSubscribe);
        btnRestore = root.findViewById(R.id.btnRestore);
    }
}
