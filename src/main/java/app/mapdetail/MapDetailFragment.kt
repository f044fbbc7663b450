package app.mapdetail

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.navigation.findNavController
import ads2.AdsManager
import analytics.Analytics
import app.binding.DetailBinding
import app.map.repo.RemoteConfigValues
import base.BaseFragment
import base.DialogHelper
import billing.ui.BillingViewModel
import data.MapRepository
import download.DownloadEventViewModel
import extensions.setSingleClickListener
import interstitial.InterstitialAds
import maps.minecraft.pe.free.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import purchase.PurchaseDialog

class MapDetailFragment :
    BaseFragment<DetailBinding, MapDetailViewModel>() {

    override val layoutId: Int
        get() = R.layout.map_detail_fragment

    /**
     * A missing arguments bundle passes null as the map id to the view model.
     */
    override val viewModel: MapDetailViewModel by viewModel { parametersOf(arguments?.getString("arg_map_id")) }

    val downloadView get() = binding.downloadView
    private val downloadViewModel: DownloadEventViewModel by viewModel()

    private val mapRepository: MapRepository by inject()

    /**
     * A missing source page argument gives an empty string, so the analytics calls below never get
     * a null page.
     */
    private val sourcePage by lazy { arguments?.getString("arg_source_page") ?: "" }

    private val adViewModel: BillingViewModel by viewModel()

    private val rewardConfig: RemoteConfigValues by inject()

    override fun setupViews() {
        binding.toolbar.inflateMenu(R.menu.home_menu)
        binding.toolbar.setOnMenuItemClickListener {
            // The tapped menu item's title is passed on as text; a null title is passed through
            // unchanged.
            view?.redirectToWeb(it.title?.toString())
            true
        }
        binding.toolbar.setNavigationOnClickListener { binding.toolbar.closeSearchViewOnBack(this) }
        binding.nameText.setSingleClickListener {
            InterstitialAds.show(requireActivity(), "full_guide") {
                redirectToWeb()
            }
            Analytics.logEvent(requireContext(),"click_guide", mapOf("screen" to "detail"))
        }
        downloadView.setOnClickDownload {
            // Taps before the map state has a value do nothing and log nothing.
            viewModel.mapState.value?.let { mapState ->
                Analytics.logEvent(requireContext(), "click_map_download", mapState.buildQueryParams(sourcePage))
                val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                val activeNetwork: NetworkInfo? = connectivityManager?.activeNetworkInfo
                // No connectivity service or no active network counts as offline, so the error
                // dialog is shown instead of starting a download.
                val isConnected: Boolean = activeNetwork?.isConnectedOrConnecting == true
                if (!isConnected) {
                    DialogHelper.showDialog(
                        this,
                        titleRes = R.string.network_error_title,
                        messageRes = R.string.network_error_message
                    )
                    val params = mapState.buildQueryParams(sourcePage)
                    // The logged message is the localized dialog text, so its value depends on the
                    // device language.
                    params["message"] = requireContext().getString(R.string.network_error_message)
                    Analytics.logEvent(requireContext(), "error_map_download", params)
                } else {
                    viewModel.downloadMap()
                }
            }
        }
        downloadView.setOnClickCancel {
            viewModel.cancelDownload()
            // The event is still logged when the map state is null, with null params.
            Analytics.logEvent(requireContext(), "click_map_cancel_download", viewModel.mapState.value?.buildQueryParams(sourcePage))
        }
        downloadView.setOnClickPlay {
            viewModel.launchTheWorld()
            Analytics.logEvent(requireContext(), "click_map_play", viewModel.mapState.value?.buildQueryParams(sourcePage))
        }
        downloadView.setDisabledRewardAlert(rewardConfig.isRewardAlertDisabled)
        binding.ivUninstall.setSingleClickListener { redirectToWeb() }

        // Shows the native ad of this screen, creating the shared ads manager on first use
        val activity = requireActivity()
        // The ads manager is a shared instance; the first screen to get here creates it.
        if (AdsManager.instance == null) {
            AdsManager.instance = AdsManager(activity)
        }
        AdsManager.instance!!.showNative(activity, "native_detail", binding.nativeAdView)

        // Preloads the ads used by the launcher and guide screens
        val context = requireContext()
        if (AdsManager.instance == null) {
            AdsManager.instance = AdsManager(context)
        }
        // "full_guide" is loaded here and shown by the name text click handler, which can only
        // fire after this method returns.
        val adsManager = AdsManager.instance!!
        adsManager.loadInterstitial(requireActivity(), "full_launcher")
        adsManager.loadNative(requireActivity(), "native_launcher")
        adsManager.loadInterstitial(requireActivity(), "full_guide")
        adsManager.loadNative(requireActivity(), "native_guide")

        Analytics.logEvent(requireContext(),"view_detail", null)
        Analytics.logScreenView(requireContext(),"view_detail")
        binding.tvRemoveAds.setSingleClickListener {
            PurchaseDialog.show(childFragmentManager, viewLifecycleOwner) {
                Analytics.logEvent(requireContext(),"click_purchase_success", mapOf("page" to sourcePage, "source" to sourcePage))
                viewModel.removeMapFromDisabled()
            }
            Analytics.logEvent(requireContext(),"click_remove_ads", mapOf("page" to "detail"))
        }
    }

    override fun observeData() {
        super.observeData()
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewModel.mapState.observe(viewLifecycleOwner) { mapModel ->
            if (mapModel != null) {
                mapRepository.getSavedMap(mapModel)
            }
        }
        // Each flow emits a function; the view model picks the action and the fragment supplies
        // the delegate that carries it out.
        viewModel.adDecisionFlow.observe(viewLifecycleOwner) { it(TrueDownloadAdDelegate) }
        viewModel.adDecisionFallbackFlow.observe(viewLifecycleOwner) { it(FalseDownloadAdDelegate) }
        viewModel.disabledMapFlow.observe(viewLifecycleOwner) { it(MapDisabledDelegate) }
        viewModel.enabledMapFlow.observe(viewLifecycleOwner) { it(MapEnabledDelegate) }
        downloadViewModel.downloadErrorEvent.observe(viewLifecycleOwner) { it() }
        // A new rewarded ad wrapper is built for each emission, bound to the current activity.
        viewModel.rewardedAdFlow.observe(viewLifecycleOwner) { it(MapRewardedAd(requireActivity())) }
        adViewModel.purchaseSuccess.observe(viewLifecycleOwner) { onPurchaseSuccess(it) }
        viewModel.messageFlow.observe(viewLifecycleOwner) { if (!it.isNullOrEmpty()) requireContext().shortToast(it) }
        // Any emission pops back one destination; nothing happens if the view is gone.
        viewModel.navigationFlow.observe(viewLifecycleOwner) { view?.findNavController()?.navigateUp() }
    }

    override fun bindViewModel() {
        binding.info = viewModel
    }

    fun showDownloadError(@StringRes errorMessage: Int) {
        DialogHelper.showDialog(
            this,
            titleRes = R.string.download_error_title,
            messageRes = errorMessage,
            onPositive = {
                Analytics.logEvent(requireContext(), "download_minecraft_yes", null)
                val context = requireContext()
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    // The market scheme opens a store app directly; startActivity throws
                    // ActivityNotFoundException when no app handles it.
                    data = Uri.parse("market://details?id=com.mojang.minecraftpe")
                }
                var error = try {
                    context.startActivity(intent)
                    false
                } catch (e: ActivityNotFoundException) {
                    true
                }
                if(error) {
                    // No store app handled the market link, fall back to the web page
                    intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe")
                    // Only the data of the same intent changes. The toast shows only when both
                    // links fail.
                    error = try {
                        context.startActivity(intent)
                        false
                    } catch (e: ActivityNotFoundException) {
                        true
                    }
                    if(error) {
                        Toast.makeText(context,"Google play app seems not installed", Toast.LENGTH_SHORT).show()
                    }
                }
            },
            positiveButtonRes = R.string.common_download,
            onNegative = {
                Analytics.logEvent(requireContext(), "download_minecraft_no", null)
            },
            negativeButtonRes = R.string.common_cancel)
        // With no map state the params are null, no message is added, and the event is logged
        // without params.
        val params = viewModel.mapState.value?.buildQueryParams(sourcePage)
        params?.let {
            it["message"] = requireContext().getString(errorMessage)
        }
        Analytics.logEvent(requireContext(), "error_map_download", params)
    }

    companion object

    private fun onPurchaseSuccess(unit: Unit) {
        Analytics.logEvent(requireContext(),"purchase_success", mapOf("page" to "detail"))
        // Same effect as the purchase dialog callback, but logged as "purchase_success" with page
        // "detail".
        viewModel.removeMapFromDisabled()
    }
}
