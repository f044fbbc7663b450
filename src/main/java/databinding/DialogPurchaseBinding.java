/*
 * Keeps the dialog's purchase button and page indicator, each found once by id in the constructor;
 * findViewById gives null when the inflated layout lacks that id.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import mini.moon.iapv4.R;

/**
 * Binding of layout dialog_purchase: the one-time purchase dialog. It binds no variables.
 */
public final class DialogPurchaseBinding extends PlainBinding {
    public final Button purchaseButton;
    public final TextView txtPageIndicator;

    public DialogPurchaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        purchaseButton = root.findViewById(R.id.purchaseButton);
        txtPageIndicator = root.findViewById(R.id.txtPageIndicator);
    }
}
