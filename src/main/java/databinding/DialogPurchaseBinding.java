package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mini.moon.iapv4.R;

/**
 * Binding of layout dialog_purchase: the one-time purchase dialog. It binds no variables.
 */
public final class DialogPurchaseBinding extends ViewDataBinding {
    public final Button purchaseButton;
    public final TextView txtPageIndicator;

    public DialogPurchaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        purchaseButton = root.findViewById(R.id.purchaseButton);
        txtPageIndicator = root.findViewById(R.id.txtPageIndicator);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
