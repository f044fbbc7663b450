/*
 * Screen listing utility actions: account type, an optional remove-ads entry, an optional
 * more-apps entry, then rate, share and guide. It sets up the list and toolbar, makes sure the
 * shared OpenAdManager exists, shows a native ad and preloads interstitials and another native ad.
 * The menu is rebuilt from the view model's premium and ads-config LiveData whenever either
 * changes or a purchase succeeds. The tapped row's tag picks its action, several of them behind an
 * interstitial shown through AdHelper.
 */
package utility

import android.content.Intent
import app.ads.AdHelper
import analytics.Analytics
import base.BaseFragment
import app.binding.UtilityFragmentBinding
import app.callback.MoreAppsCallback
import androidx.recyclerview.widget.DividerItemDecoration
import app.recommendation.RecommendationSource
import app.ui.ext.runDelayed
import app.utils.rate
import ads2.OpenAdManager
import billing.BillingRepository
import billing.ui.BillingViewModel
import maps.minecraft.pe.free.R
import mini.moon.ads.AdmobOpenAppManager
import mini.moon.ads.AdxOpenAppManager
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import purchase.PurchaseDialog
import utility.model.MenuItem

class UtilityFragment : BaseFragment<UtilityFragmentBinding, UtilityViewModel>() {

    /**
     * Resolved from Koin on first use; buildMenuItems asks it whether any recommended apps exist.
     */
    private val moreAppsRepository by lazy { getKoin().get<RecommendationSource>() }

    private val utilityViewModel by viewModel<UtilityViewModel>()

    /**
     * Lazy, so one adapter is created and kept across all observer callbacks.
     */
    private val adapter by lazy { UtilityAdapter(::onItemClickListener) }

    private val billingRepository by lazy { getKoin().get<BillingRepository>() }

    private val billingViewModel by viewModel<BillingViewModel>()

    override fun initViews() {
        binding.recyclerView.run {
            // No item animator is set, so list changes are applied without change animations.
            itemAnimator = null
            adapter = this@UtilityFragment.adapter
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }
        // The button is disabled during the back press and re-enabled 300 ms later, so rapid taps
        // do not trigger several back presses.
        binding.toolbar.setNavigationOnClickListener { view ->
            view.isClickable = false
            activity?.onBackPressed()
            view.runDelayed(300L) { view?.isClickable = true }
        }

        // Creates the shared OpenAdManager if no screen has done so yet, then fills this layout's
        // native ad slot.
        requireActivity().let { activity ->
            if (OpenAdManager.instance == null) {
                OpenAdManager.instance = OpenAdManager(activity)
            }
            OpenAdManager.instance!!
                .showNativeAd(activity, "native_utility", binding.nativeAdView)
        }

        val context = requireContext()
        if (OpenAdManager.instance == null) {
            OpenAdManager.instance = OpenAdManager(context)
        }
        // Preloads the interstitials that the guide and more-apps rows later show through AdHelper
        // under the same names.
        OpenAdManager.instance!!.apply{
            loadInterstitial(requireActivity(), "full_guide")
            loadNativeAd(requireActivity(), "native_guide")
            loadInterstitial(requireActivity(),"full_more_apps")
        }

        Analytics.logScreenView(requireContext(), "view_utility")
        Analytics.logEvent(requireContext(), "view_utility")

    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Any change to premium state or ad config rebuilds the menu, since both decide which rows
        // and labels appear.
        utilityViewModel.isPremiumLive.observe(viewLifecycleOwner) {
            adapter.submitList(buildMenuItems())
        }
        utilityViewModel.remoteAdsConfig.observe(viewLifecycleOwner) {
            adapter.submitList(buildMenuItems())
        }
        billingViewModel.purchaseSuccess.observe(viewLifecycleOwner) {
            // Submitting an empty list first clears the rows, so the rebuilt menu is inserted
            // fresh instead of being diffed against the old one.
            adapter.submitList(emptyList())
            adapter.submitList(buildMenuItems())
        }
    }

    private fun buildMenuItems(): ArrayList<MenuItem> {
        // Unset LiveData values count as false, so before either source emits the menu shows a
        // basic account and no remove-ads row.
        val isPremium = utilityViewModel.isPremiumLive.value ?: false
        val remoteAdsConfig = utilityViewModel.remoteAdsConfig.value ?: false
        return arrayListOf<MenuItem>().apply {
            add(
                MenuItem(
                    R.drawable.ic_baseline_account_circle_24,
                    getString(if (isPremium) R.string.account_premium else R.string.account_basic)
                        .let {
                            requireContext().resources.getString(R.string.common_account_type, it)
                        }, MenuItem.Tag.ACCOUNT_TYPE
                )
            )
            if (remoteAdsConfig)
                add(
                    MenuItem(
                        R.drawable.ic_baseline_remove_moderator_24,
                        getString(R.string.common_remove_ads), MenuItem.Tag.REMOVE_ADS
                    )
                )
            // The more-apps row appears only when the recommendation source returns at least one
            // app.
            if (moreAppsRepository.getAll().isNotEmpty())
                add(
                    MenuItem(
                        R.drawable.ic_baseline_more_24,
                        getString(R.string.title_more_app), MenuItem.Tag.RECOMMENDATION
                    )
                )
            addAll(
                listOf(
                    MenuItem(
                        R.drawable.ic_baseline_star_rate_24,
                        getString(R.string.rate_title), MenuItem.Tag.RATE
                    ),
                    MenuItem(
                        R.drawable.ic_baseline_share_24,
                        getString(R.string.share_title), MenuItem.Tag.SHARE
                    ),
                    MenuItem(
                        R.drawable.ic_baseline_help_24,
                        getString(R.string.how_to_install_maps), MenuItem.Tag.GUIDE
                    )
                )
            )
        }
    }

    override val viewModel: UtilityViewModel get() = utilityViewModel

    override fun getLayoutId(): Int = R.layout.utility_fragment

    private fun showPremiumDialog() {
        val isPremium = utilityViewModel.isPremiumLive.value ?: false
        val remoteAdsConfig = utilityViewModel.remoteAdsConfig.value ?: false
        // Premium users, and anyone while remote config or SKU data turn purchases off, get no
        // dialog; otherwise confirming it starts the premium purchase if the fragment still has an
        // activity.
        if (isPremium || !remoteAdsConfig) return
        PurchaseDialog.show(childFragmentManager, viewLifecycleOwner) {
            activity?.let { billingRepository.launchPurchase(it, "premium") }
        }
    }

    private fun onItemClickListener(tag: MenuItem.Tag) {
        when (tag) {
            MenuItem.Tag.RECOMMENDATION -> {
                // Opens more apps through AdHelper with the interstitial preloaded in initViews
                // and a callback bound to this fragment.
                AdHelper.show(requireActivity(), "full_more_apps", MoreAppsCallback(this))
                Analytics.logEvent(requireContext(), "click_more_apps")
            }

            MenuItem.Tag.RATE -> {
                rate(this, getString(R.string.app_name), null)
                Analytics.logEvent(requireContext(), "click_rate")
            }

            MenuItem.Tag.SHARE -> {
                // The app-open ad is not shown when the user comes back from the share sheet.
                AdmobOpenAppManager.instance?.skipNext()
                AdxOpenAppManager.instance?.skipNext()
                val context = requireContext()
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    context.getString(R.string.app_name) +
                        ": https://play.google.com/store/apps/details?id=maps.minecraft.pe.free"
                )
                // A chooser is always shown, so the user picks the target app for the store link.
                context.startActivity(Intent.createChooser(intent, "Share using"))
                Analytics.logEvent(requireContext(), "click_share")
            }

            MenuItem.Tag.GUIDE -> {
                AdHelper.show(requireActivity(),"full_guide", GuideCallback(this))
                Analytics.logEvent(requireContext(), "click_guide", mapOf("screen" to "utility"))
            }

            MenuItem.Tag.ACCOUNT_TYPE -> {
                // The current premium flag, false when unset, is logged before the purchase dialog
                // is offered.
                val isPremium = utilityViewModel.isPremiumLive.value ?: false
                Analytics.logEvent(
                    requireContext(),
                    "click_account_type",
                    mapOf("isPremium" to isPremium.toString())
                )
                showPremiumDialog()
            }

            MenuItem.Tag.REMOVE_ADS -> {
                // Uses the same showPremiumDialog as the account row, so the same premium and
                // config checks apply.
                showPremiumDialog()
                Analytics.logEvent(
                    requireContext(),
                    "click_remove_ads",
                    mapOf("page" to "utility")
                )
            }
        }
    }

    companion object {
        const val NO_REQUEST_CODE = 0

    }
}
