package purchase;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import billing.ui.BaseBindingFragment;

import databinding.PurchaseDialogBinding;

/**
 * Writes each emitted string into the page indicator. The owner's binding must be a
 * PurchaseDialogBinding, or the cast throws.
 */
public final class TextObserver implements Observer<String> {

	public final PurchaseDialog owner;

	@Override
	public final void onChanged(String str) {
		BaseBindingFragment fragment = this.owner;
		int i = PurchaseDialog.INITIAL_INDEX;
		ViewDataBinding dataBinding = fragment.binding;
		TextView textView = ((PurchaseDialogBinding) dataBinding).txtPageIndicator;
		textView.setText(str);
	}

	public TextObserver(PurchaseDialog owner) {
		this.owner = owner;
	}
}
