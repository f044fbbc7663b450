/*
 * Keeps the plan card's container and its title and subtitle views, each looked up once by id
 * after PlainBinding tags the root. Callers fill the texts directly; nothing updates them
 * automatically.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import mini.moon.iapv4.R;

/**
 * Binding of layout item_purchase_value_view: one plan card of the paywall. It binds no variables.
 */
public final class ItemPurchaseValueBinding extends PlainBinding {
    public final LinearLayout container;
    public final TextView titleView;
    public final TextView subtitleView;

    public ItemPurchaseValueBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        container = root.findViewById(R.id.container);
        titleView = root.findViewById(R.id.titleView);
        subtitleView = root.findViewById(R.id.subtitleView);
    }
}
