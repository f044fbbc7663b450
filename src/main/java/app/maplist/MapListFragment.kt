/*
 * Shows the maps for one map type with native ads mixed in, and turns taps on a row, its favorite
 * button or its uninstall button into ads, purchase prompts, dialogs and analytics events.
 * Filtered maps from the parent HomeFragment's view model go into MapListViewModel through
 * MapsChangedCoroutine. The view model's mapsLiveData feeds the adapter and the empty state.
 * Favorites toggle either at once or after the purchase flow's reward callback and a rewarded ad.
 * Uninstall first asks for confirmation, then calls AdHelper.show before RewardViewModel
 * uninstalls the map.
 */
package app.maplist

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import ads2.RewardedManager.RewardedCallback
import analytics.Analytics
import app.ads.AdHelper
import app.ads2.AdManager
import app.ads3.RewardType
import app.map.repo.RemoteConfigValues
import app.map.repo.StartupStore
import app.mapdetail.MapDetailFragment
import app.model.MapModel
import home.HomeFragment
import home.HomeViewModel
import maps.minecraft.pe.free.R
import app.binding.MapListFragmentBinding
import base.BaseFragment
import base.DialogHelper
import config.PurchaseArgs
import config.PurchaseConfigParser
import maps.minecraft.pe.free.ui.common.IntentActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MapListFragment : BaseFragment<MapListFragmentBinding, MapListViewModel>() {

    override val viewModel: MapListViewModel by viewModel {
        // The map type comes from the "arg_map_type" argument and reaches the view model's
        // constructor through Koin; it is null when no arguments were set.
        parametersOf(arguments?.getString("arg_map_type"))
    }
    private val homeViewModel by lazy {
        (parentFragment as? HomeFragment)?.getViewModel<HomeViewModel>()
    }
    private val advancedViewModel by lazy {
        (parentFragment as? HomeFragment)?.getViewModel<HomeViewModel>()
    }
    private val rewardViewModel: RewardViewModel by viewModel()

    private val adapter by lazy {
        // Lazy because requireActivity and the view model are only usable once the fragment is
        // attached; the ad interval is read once, so later changes don't reach an existing
        // adapter.
        MapListAdapter(
            requireActivity(),
            viewModel.remoteConfigRepo.adItemInterval,
            ::onClickItem,
            ::onClickFavorite,
            ::onClickUninstall
        )
    }
    private val remoteConfigRepo: RemoteConfigValues by inject()
    private val marketingRepo: StartupStore by inject()

    override fun getLayoutId(): Int = R.layout.map_list_fragment

    override fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
    }

    override fun observeViewModels() {
        super.observeViewModels()
        homeViewModel?.filteredMaps?.observe(viewLifecycleOwner) { maps ->
            MapsChangedCoroutine(viewModel, maps).run()
        }
        advancedViewModel?.rewardEvent?.observe(viewLifecycleOwner) { _ ->
        }
        viewModel.mapsLiveData.observe(viewLifecycleOwner) { maps ->
            adapter.submitListWithAds(maps)
            binding.emptyState.isVisible = maps.isEmpty()
        }
        rewardViewModel.updates.observe(viewLifecycleOwner) { _ ->
        }
    }

    private fun onClickItem(item: MapModel) {
        AdHelper.show(requireActivity(), "full_detail") {
            // The detail screen opens inside the block passed to AdHelper.show for "full_detail",
            // carrying the map id and this list's type as the source page.
            startActivity(IntentActivity.createIntent(requireContext(), MapDetailFragment::class.java,
                bundleOf("arg_map_id" to item.id, "arg_source_page" to viewModel.mapType)))
        }
        // Logged right after the AdHelper.show call returns, not from inside its block.
        Analytics.logEvent(
            requireContext(),
            "click_map_item",
            item.buildQueryParams(viewModel.mapType),
        )
    }

    private fun onClickFavorite(item: MapModel) {
        // The logged value is the state after the toggle: tapping a map that is not a favorite
        // logs "true".
        val favorite = (!item.isFavorite).toString()
        Analytics.logEvent(
            requireContext(), "click_map_favorite",
            item.buildQueryParams(viewModel.mapType).apply {
                put("is_favorite", favorite)
                put("screen", "home")
            }
        )
        // Toggle directly when purchases are off or the feature is already unlocked
        if (viewModel.remoteConfigRepo.isIapDisabled ||
            viewModel.onceSharedPreferences.preferences.getBoolean("favorite", false)
        ) {
            viewModel.toggleFavorite(item)
        } else {
            // Otherwise the purchase flow for the "favorite" advantage is launched, and its
            // onReward callback leads to a rewarded ad before the toggle.
            PurchaseConfigParser.launch(
                requireContext(),
                childFragmentManager,
                viewLifecycleOwner,
                PurchaseArgs(advantageId = "favorite"),
                onReward = { onAdvancedReward(item) },
            )
        }
    }

    private fun onClickUninstall(item: MapModel) {
        val context = requireContext()
        // AdManager is a shared instance created on first use with this context; later calls reuse
        // it.
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(context)
        }
        val adManager = AdManager.instance!!
        // The dialog mentions an ad only when the "reward_uninstall" unit is enabled and reward
        // alerts are not disabled; confirming calls AdHelper.show in either case.
        val hasReward = adManager.isUnitEnabled("reward_uninstall") && !remoteConfigRepo.isRewardAlertDisabled
        DialogHelper.showDialog(
            this,
            R.string.uninstall_confirmation_title,
            if (hasReward) R.string.uninstall_confirmation_message_with_ad else R.string.uninstall_confirmation_message,
            R.string.common_uninstall,
            { onUninstallConfirm(item) },
            R.string.common_cancel,
            { onUninstallCancel(item) },
        )

        // Logged when the dialog is shown, before the user picks an option.
        Analytics.logEvent(
            requireContext(), "click_map_uninstall",
            item.buildQueryParams(viewModel.mapType).apply {
                put("screen", "home")
            },
        )
    }

    private fun onAdvancedReward(item: MapModel) {
        AdHelper.show(requireActivity(), "reward_advanced_feature",
            object : RewardedCallback() {
                // Both a reward and a failed reward toggle the favorite, so the item changes even
                // when the ad does not complete.
                override fun onRewarded(type: RewardType) {
                    viewModel.toggleFavorite(item)
                }

                override fun onRewardedFailed(message: String) {
                    viewModel.toggleFavorite(item)
                }
            }
        )
    }

    private fun onUninstallConfirm(item: MapModel) {
        AdHelper.show(requireActivity(), "reward_uninstall",
            object : RewardedCallback() {
                // Uninstall goes ahead whether the ad grants a reward or fails; only a failure
                // adds an "on_reward_error" event with its message.
                override fun onRewarded(type: RewardType) {
                    rewardViewModel.uninstall(item)
                }

                override fun onRewardedFailed(message: String) {
                    rewardViewModel.uninstall(item)
                    Analytics.logEvent(
                        context, "on_reward_error",
                        mapOf("message" to (message ?: "Unknown error"))
                    )
                }
            }
        )
        // Logged as soon as the user confirms, without waiting for the ad's outcome.
        Analytics.logEvent(
            requireContext(), "uninstall_yes",
            item.buildQueryParams(viewModel.mapType).apply {
                put("screen", "home")
            },
        )
    }

    private fun onUninstallCancel(item: MapModel) {
        // Cancel only logs an event; nothing is uninstalled.
        Analytics.logEvent(
            requireContext(), "uninstall_no",
            item.buildQueryParams(viewModel.mapType).apply {
                put("screen", "home")
            },
        )
    }

    private fun onShareYes() {
        marketingRepo.markAppShared()
        val context = requireContext()
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT,
                "${context.getString(R.string.app_name)}: https://play.google.com/store/apps/details?id=maps.minecraft.pe.free"
            )
        }
        val shareIntent = Intent.createChooser(sendIntent, "Share using")
        context.startActivity(shareIntent)
        Analytics.logEvent(requireContext(), "share_yes", null)
    }

    private fun onShareNotNow() {
        Analytics.logEvent(requireContext(), "share_not_now", null)
    }

    private fun onShareNever() {
        marketingRepo.markAppShared()
        Analytics.logEvent(requireContext(), "share_never", null)
    }
}
