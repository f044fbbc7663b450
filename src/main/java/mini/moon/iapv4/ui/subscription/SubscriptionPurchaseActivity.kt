/*
 * A purchase screen that shows a list of unlocked features and a grid of plans, with subscribe and
 * restore buttons. Two view models are resolved lazily with this activity as their store owner.
 * The store model also gets a config parsed from the intent extra "key_config", and that config
 * drives both lists. onCreate binds the layout, marks the preselected plan, sets up both lists,
 * hands this activity to the plan, subscribe and restore listeners, and watches the billing
 * model's purchaseSuccess.
 */
package mini.moon.iapv4.ui.subscription

import android.os.Bundle
import android.os.Parcelable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapters.FeatureUnlockAdapter
import app.ui.adapters.PurchasePlanAdapter
import app.widget.SpaceItemDecoration
import base.BaseActivity
import billing.ui.BillingViewModel
import binding.SubscriptionPurchaseBinding
import config.PurchaseConfigParser
import viewmodel.ViewModelRef
import app.raltefen.FlowUtils.Companion.getViewModel
import mini.moon.iapv4.R
import purchase.PlanClickListener
import store.StoreViewModel
import purchase.RestoreClickListener
import purchase.SubscribeClickListener
import shared.ActivityObserver
import androidx.savedstate.SavedStateRegistryOwner

class SubscriptionPurchaseActivity : BaseActivity() {

    private lateinit var viewBinding: SubscriptionPurchaseBinding

    private lateinit var unlockFeatureAdapter: FeatureUnlockAdapter
    /**
     * It is set in onCreate, and reading it before then throws; unlike the feature adapter, it is
     * public.
     */
    lateinit var planPurchaseAdapter: PurchasePlanAdapter

    // view models are resolved on first use, with this activity as their store owner
    val purchaseViewModel: StoreViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // NONE mode adds no locking, so the first access, which happens in onCreate, must not race
        // with access from another thread.
        getViewModel(
            this,
            StoreViewModel::class,
            {
                // A SavedStateRegistryOwner is passed only if the activity is one; otherwise the
                // safe cast passes null.
                val storeOwner = this as ViewModelStoreOwner
                ViewModelRef(storeOwner.viewModelStore, this as? SavedStateRegistryOwner)
            },
            { PurchaseConfigParser.parse(intent.getParcelableExtra<Parcelable>("key_config")) }
        )
    }

    private val billingViewModel: BillingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Unlike the store model, this one passes null where the store model passes the config
        // parser.
        getViewModel(
            this,
            BillingViewModel::class,
            {
                val storeOwner = this as ViewModelStoreOwner
                ViewModelRef(storeOwner.viewModelStore, this as? SavedStateRegistryOwner)
            },
            null
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        //initial data binding
        viewBinding = DataBindingUtil.setContentView(
            this@SubscriptionPurchaseActivity,
            R.layout.activity_purchase
        )

        //get current selected
        for (p in purchaseViewModel.config.plans) {
            // The loop does not stop at the first match, so when several plans are flagged, the
            // last one wins; when none is flagged, selectedPlan is left as it was.
            if (p.selected) {
                purchaseViewModel.selectedPlan = p
            }
        }
        //unlock feature recycler view
        var l = purchaseViewModel.config.features
        // A null or empty feature list is replaced with three default strings from resources.
        if (l == null || l.isEmpty()) {
            l = listOf(
                getString(R.string.unlock_feature_default_1),
                getString(R.string.unlock_feature_default_2),
                getString(R.string.unlock_feature_default_3)
            )
        }
        unlockFeatureAdapter = FeatureUnlockAdapter(l)
        viewBinding.rvFeatures.layoutManager = LinearLayoutManager(this@SubscriptionPurchaseActivity)
        viewBinding.rvFeatures.adapter = unlockFeatureAdapter

        planPurchaseAdapter = PurchasePlanAdapter(purchaseViewModel.config.plans, PlanClickListener(this))
        // The column count equals the number of plans, capped at 3: with 2 plans the grid has 2
        // columns, and with 5 plans it has 3 columns over 2 rows.
        viewBinding.rvPlans.layoutManager = GridLayoutManager(
            this,
            if (purchaseViewModel.config.plans.size <= 3) purchaseViewModel.config.plans.size else 3
        )
        viewBinding.rvPlans.adapter = planPurchaseAdapter
        // The spacing between plan cells comes from the scaled dimension resource _5sdp, converted
        // to pixels.
        viewBinding.rvPlans.addItemDecoration(
            SpaceItemDecoration(
                resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp)
            )
        )

        //set purchase listener
        viewBinding.btnSubscribe.setOnClickListener(SubscribeClickListener(this))
        // The subscribe and restore listeners both receive this activity, as the plan listener
        // does, and purchaseSuccess below is observed with this activity as its owner.
        viewBinding.btnRestore.setOnClickListener(RestoreClickListener(this))

        //observer purchase success
        billingViewModel.purchaseSuccess.observe(
            this@SubscriptionPurchaseActivity,
            ActivityObserver(this, 3)
        )
    }

    companion object {
        const val NO_SELECTION = 0
    }

}
