/*
 * Shows a one-time purchase dialog for the "premium" sku and reports a button tap back to the
 * caller through a fragment result. The launcher puts the sku in the arguments, the lazy view
 * model receives it as its Koin parameter, and the dialog dismisses itself once the view model
 * reports the sku as purchased.
 */
package purchase

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import analytics.Analytics
import billing.ui.BaseBindingFragment
import databinding.DialogPurchaseBinding
import org.koin.core.parameter.parametersOf
import mini.moon.iapv4.R
import viewmodel.ViewModelRef
import app.raltefen.FlowUtils.Companion.getViewModel

class PurchaseDialog : BaseBindingFragment<DialogPurchaseBinding>() {

    /**
     * Created on first use, in initViews, without locking; the store used is this fragment's own.
     */
    private val viewModel: PurchaseViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(this, PurchaseViewModel::class, {
            val storeOwner = this as ViewModelStoreOwner
            ViewModelRef(storeOwner.viewModelStore, this as? SavedStateRegistryOwner)
        }, {
            parametersOf(arguments?.getString("arg_sku"))
        })
    }

    override fun getLayoutId(): Int = R.layout.dialog_purchase

    override fun initViews() {
        viewModel.result.observe(viewLifecycleOwner) {
            if (it) dismiss()
        }

        binding!!.purchaseButton.setOnClickListener {
            setFragmentResult("one_time_purchase_request_key", bundleOf())
        }

        Analytics.logEvent(requireContext(), "view_one_time_purchase", null)
    }

    companion object PurchaseDialogLauncher {
        fun show(
            fm: FragmentManager, lifecycleOwner: LifecycleOwner,
            listener: () -> Unit
        ) {
            // A dialog already shown under this class name as its tag blocks a second one.
            if (fm.findFragmentByTag(PurchaseDialog::class.java.name) != null) return
            val fragment = PurchaseDialog()
            fragment.arguments = bundleOf("arg_sku" to "premium")
            fragment.show(fm, PurchaseDialog::class.java.name)
            // The listener is tied to lifecycleOwner and runs each time the purchase button sets a
            // result under the same key.
            fm.setFragmentResultListener("one_time_purchase_request_key", lifecycleOwner) { _, _ -> listener() }
        }
    }
}
