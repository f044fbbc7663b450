/*
 * Keeps the row's text view, found once by id; callers set its text directly, since the binding
 * rebinds nothing.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import mini.moon.iapv4.R;

/**
 * Binding of layout item_feature_unlock_view: one unlocked feature of the paywall. It binds no variables.
 */
public final class ItemFeatureUnlockBinding extends PlainBinding {
    public final TextView featureText;

    public ItemFeatureUnlockBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        featureText = root.findViewById(R.id.featureText);
    }
}
