package purchase;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import billing.ui.BaseBindingFragment;

import databinding.DialogPurchaseBinding;

/**
 * Writes each emitted string into the page indicator. The owner's binding is the
 * purchase dialog's DialogPurchaseBinding.
 */
public final class TextObserver implements Observer<String> {

	public final PurchaseDialog owner;

	@Override
	public final void onChanged(String str) {
		BaseBindingFragment fragment = this.owner;
		ViewDataBinding dataBinding = fragment.getBinding();
		TextView textView = ((DialogPurchaseBinding) dataBinding).txtPageIndicator;
		textView.setText(str);
	}

	public TextObserver(PurchaseDialog owner) {
		this.owner = owner;
	}
}
