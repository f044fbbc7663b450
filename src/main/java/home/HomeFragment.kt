/*
 * Runs the home screen: search text feeds the view model's query, a tabbed pager of map lists is
 * rebuilt from the view model's map types, and a tool button shows a full-screen ad before
 * navigating. setupViews wires the listeners and preloads ad slots on the shared OpenAdManager.
 * observeViewModel turns the two one-off events into navigation to the download destination. The
 * download tab never navigates itself: it raises showAdEvent, and that observer does the move.
 */
package home

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import ads2.OpenAdManager
import app.ads.AdHelper
import analytics.Analytics
import app.maplist.MapListFragment
import app.analytics.EventName
import app.binding.HomeFragmentBinding
import base.BaseFragment
import base.BaseViewModel
import app.ui.ext.setSingleClickListener
import maps.minecraft.pe.free.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : BaseFragment<HomeFragmentBinding, HomeViewModel>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override val viewModel: HomeViewModel by viewModel()

    override fun getLayoutId() = R.layout.home_fragment

    fun createViewModel(): BaseViewModel {
        return viewModel
    }

    override fun setupViews() {
        binding.apply {
            // Trimmed text is written only when it differs, so typing a trailing space after "sky"
            // does not re-emit searchQuery and re-run the filter.
            searchView.onTextChanged = { text ->
                val trimmed = text.trim().toString()
                if (viewModel.searchQuery.value != trimmed) {
                    viewModel.searchQuery.value = trimmed
                }
            }

            // Navigation runs only when AdHelper invokes the callback for the "full_utility" slot
            // preloaded below, while the analytics event is logged at once either way.
            fab.setSingleClickListener { toolView ->
                AdHelper.showFullAd(
                    activity = requireActivity(),
                    key = "full_utility",
                    callback = {
                        toolView.findNavController().navigate(R.id.nav_utility)
                    },
                )
                Analytics.logEvent(requireContext(), "click_utility", null)
            }


            with(bottomNavigation) {
                // Returning true keeps the tapped item selected; unknown ids return false so the
                // selection does not change.
                setOnItemSelectedListener { item ->
                    when (item.itemId) {
                        R.id.nav_search_map -> {
                            return@setOnItemSelectedListener true
                        }

                        // A re-tap while already on the download destination does nothing;
                        // otherwise showAdEvent is raised and logged, and its observer navigates.
                        R.id.nav_download -> {
                            val isDownload = navController.currentDestination?.id == R.id.nav_download
                            if (!isDownload) {
                                viewModel.showAdEvent.value = Unit
                                Analytics.logEvent(requireContext(), EventName.CLICK_DOWNLOAD_TAB, null)
                            }
                            return@setOnItemSelectedListener true
                        }

                        // Logs the saved-tab click only when that destination is not already
                        // current.
                        R.id.nav_saved -> {
                            val isDownload = navController.currentDestination?.id == R.id.nav_saved
                            if (!isDownload) {
                                Analytics.logEvent(requireContext(), EventName.CLICK_SAVE_TAB, null)
                            }
                            return@setOnItemSelectedListener true
                        }

                        else -> false
                    }
                }
            }
        }

        // Shared ad manager instance, created on first use
        if (OpenAdManager.instance == null) {
            OpenAdManager.instance = OpenAdManager(requireContext())
        }
        // Non-null here because the branch above fills it when empty.
        val openAdManager = OpenAdManager.instance!!

        // Each call preloads these slots by key; "full_utility" is the one the tool button
        // requests.
        openAdManager.apply {
            loadInterstitial(requireActivity(), "full_detail")
            loadNativeAd(requireActivity(), "native_detail")

            loadInterstitial(requireActivity(), "full_special_map_list")

            loadInterstitial(requireActivity(), "full_utility")
            loadNativeAd(requireActivity(), "native_utility")

            loadRewarded(requireActivity(), "reward_install")
            loadRewarded(requireActivity(), "reward_uninstall")

            loadRewarded(requireActivity(), "reward_advanced_feature")
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        with(viewModel) {
            selectedMapTypes.observe(viewLifecycleOwner) { types ->
                // One map list page per tab: the stored types ("All Maps" first), then the lists
                // MapsChangedCoroutine filters by name.
                val pagerAdapter = HomePagerAdapter(childFragmentManager)
                (types + listOf("Installed", "Favorites", "New")).forEach { type ->
                    pagerAdapter.tabs.add(type to MapListFragment().apply { arguments = bundleOf("arg_map_type" to type) })
                }
                // A fresh adapter replaces every page, and setupWithViewPager re-reads titles from
                // getPageTitle; types {"All Maps","Addons"} give five tabs.
                binding.viewPager.adapter = pagerAdapter
                binding.tabLayout.setupWithViewPager(binding.viewPager)
            }
            rewardEvent.observe(
                viewLifecycleOwner,
                Observer {
                    // Skips navigation when already on the download destination, so a repeated
                    // event does not push it twice.
                    val isDownload = navController.currentDestination?.id == R.id.nav_download
                    if (!isDownload) {
                        navController.navigate(R.id.nav_download)
                    }
                },
            )
            showAdEvent.observe(
                viewLifecycleOwner,
                Observer {
                    // Navigates unconditionally; the download-tab path checks the current
                    // destination before raising this, the view model's startup path does not.
                    navController.navigate(R.id.nav_download)
                },
            )
        }
    }
}
