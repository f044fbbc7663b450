/*
 * Shows one map's detail screen; the view model is keyed by the map id argument, holds the map
 * state and emits one-shot actions that this fragment turns into dialogs, toasts, purchases and
 * screen launches. setupViews wires the toolbar, help text, name text and the download view's
 * download, cancel and play callbacks to view-model calls, with analytics events tagged with the
 * source page. It also shows this screen's native ad and preloads interstitial and native ads
 * through the shared OpenAdManager. observeData updates the download view's premium flag from each
 * map state and reacts to view model, download and billing events. showDownloadError shows an
 * error dialog whose positive button opens Minecraft's store listing, and it logs the error.
 */
package app.mapdetail

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import ads2.OpenAdManager
import analytics.Analytics
import app.binding.MapDetailFragmentBinding
import app.map.repo.MapRepo
import app.map.repo.RemoteConfigValues
import app.ui.ext.setSingleClickListener
import app.utils.rate
import base.BaseFragment
import base.DialogHelper
import billing.ui.BillingViewModel
import download.DownloadEventViewModel
import com.applovin.exoplayer2.a.z0_2
import app.ads.AdHelper
import maps.minecraft.pe.free.R
import maps.minecraft.pe.free.ui.common.IntentActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import purchase.PurchaseDialog
import ui.launcher.MinecraftLauncherFragment
import web.WebViewFragment

class MapDetailFragment :
    BaseFragment<MapDetailFragmentBinding, MapDetailViewModel>() {

    override fun getLayoutId(): Int =
        R.layout.map_detail_fragment

    /**
     * The view model is created with the map id read from the arg_map_id argument, which is null
     * when the fragment was started without it.
     */
    override val viewModel: MapDetailViewModel by viewModel { parametersOf(arguments?.getString("arg_map_id")) }

    val downloadView get() = binding.downloadView
    private val downloadViewModel: DownloadEventViewModel by viewModel()

    private val mapRepository: MapRepo by inject()

    /**
     * Read once on first use; a missing arg_source_page becomes an empty string, which then goes
     * out as the page in the analytics payloads.
     */
    val sourcePage by lazy { arguments?.getString("arg_source_page") ?: "" }

    private val billingViewModel: BillingViewModel by viewModel()

    private val rewardConfig: RemoteConfigValues by inject()

    override fun setupViews() {
        binding.toolbar.inflateMenu(R.menu.home_menu)
        // Each menu item opens the bundled help page titled with that item's text; returning true
        // marks the click as handled.
        binding.toolbar.setOnMenuItemClickListener {
            view?.redirectToWeb(it.title?.toString())
            true
        }
        binding.toolbar.setNavigationOnClickListener(ToolbarBackListener(binding.toolbar, this))
        binding.tagText.setSingleClickListener {
            // Opening the help page is passed to AdHelper as the callback for the full_guide ad,
            // while the click event is logged right away without waiting for it.
            AdHelper.show(requireActivity(), "full_guide") {
                redirectToWeb()
            }
            Analytics.logEvent(requireContext(),"click_guide", mapOf("screen" to "detail"))
        }
        // A tap with no map state loaded does nothing; otherwise the click is logged first, then
        // connectivity decides between an offline dialog with an error event and starting the
        // download.
        downloadView.onClickDownload = {
            viewModel.mapState.value?.let { mapState ->
                Analytics.logEvent(requireContext(), "click_map_download", mapState.buildQueryParams(sourcePage))
                val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                val activeNetwork: NetworkInfo? = connectivityManager?.activeNetworkInfo
                // A missing ConnectivityManager and the lack of an active network both give false
                // here, so both are treated as offline.
                val isConnected: Boolean = activeNetwork?.isConnectedOrConnecting == true
                if (!isConnected) {
                    DialogHelper.showDialog(
                        this,
                        titleRes = R.string.network_error_title,
                        messageRes = R.string.network_error_message
                    )
                    // A fresh params map is built so the message key goes only into the error
                    // event, not into the click event logged above.
                    val params = mapState.buildQueryParams(sourcePage)
                    params["message"] = requireContext().getString(R.string.network_error_message)
                    Analytics.logEvent(requireContext(), "error_map_download", params)
                } else {
                    viewModel.downloadMap()
                }
            }
        }
        // The cancel and play events are logged after the view model call; with no map state
        // loaded, their params are null.
        downloadView.onClickCancel = {
            viewModel.cancelDownload()
            Analytics.logEvent(requireContext(), "click_map_cancel_download", viewModel.mapState.value?.buildQueryParams(sourcePage))
        }
        downloadView.onClickPlay = {
            viewModel.launchTheWorld()
            Analytics.logEvent(requireContext(), "click_map_play", viewModel.mapState.value?.buildQueryParams(sourcePage))
        }
        // The flag is read once at setup and copied into the download view.
        downloadView.disabledRewardAlert = rewardConfig.isRewardAlertDisabled
        binding.image.setSingleClickListener(UninstallClickHandler(this))

        // Shows the native ad of this screen, creating the shared ads manager on first use
        val activity = requireActivity()
        // The manager lives in a shared instance slot and is created here only when that slot is
        // empty, so an existing one, possibly built from another activity, is reused.
        if (OpenAdManager.instance == null) {
            OpenAdManager.instance = OpenAdManager(activity)
        }
        OpenAdManager.instance!!.showNativeAd(activity, "native_detail", binding.nativeAdView)

        // Preloads the ads used by the launcher and guide screens
        val context = requireContext()
        if (OpenAdManager.instance == null) {
            OpenAdManager.instance = OpenAdManager(context)
        }
        // "full_guide" is loaded here and shown by the help text click handler, which can only
        // fire after this method returns.
        val adsManager = OpenAdManager.instance!!
        adsManager.loadInterstitial(requireActivity(), "full_launcher")
        adsManager.loadNativeAd(requireActivity(), "native_launcher")
        adsManager.loadInterstitial(requireActivity(), "full_guide")
        adsManager.loadNativeAd(requireActivity(), "native_guide")

        // A view_detail event and a screen view are both recorded each time setupViews runs.
        Analytics.logEvent(requireContext(),"view_detail", null)
        Analytics.logScreenView(requireContext(),"view_detail")
        binding.nameText.setSingleClickListener {
            // Tapping the name opens the purchase dialog; its success callback logs the source
            // page under both the page and source keys, then runs LaunchPremiumPurchase.
            PurchaseDialog.show(childFragmentManager, viewLifecycleOwner) {
                Analytics.logEvent(requireContext(),"click_purchase_success", mapOf("page" to sourcePage, "source" to sourcePage))
                LaunchPremiumPurchase(this)()
            }
            // click_remove_ads is logged on every tap, whether or not a purchase follows.
            Analytics.logEvent(requireContext(),"click_remove_ads", mapOf("page" to "detail"))
        }
    }

    override fun observeData() {
        super.observeData()
        viewModel.mapState.observe(viewLifecycleOwner) { mapModel ->
            if (mapModel != null) {
                // The map counts as premium when isAvailableFor accepts it for the remote sample
                // rate and the stored premium ids and it is not known to be purchased; a null
                // isPurchased counts as not purchased, and a null state leaves the flag as it was.
                downloadView.premium = mapModel.isAvailableFor(rewardConfig.sampleRate, mapRepository.getPremiumMapIds()) && mapModel.isPurchased != true
            }
        }
        // The view model picks the action and the fragment carries it out: the rate sheet, the
        // share prompt, the launcher screen, or the Minecraft check and install.
        viewModel.rateAppFlow.observe(viewLifecycleOwner) { rate(this, getString(R.string.app_name), null) }
        viewModel.shareAppFlow.observe(viewLifecycleOwner, ShareDialogObserver(this))
        // Each enabled-map emission opens the launcher screen inside IntentActivity, passing the
        // emitted map and the source page as arguments.
        viewModel.enabledMapFlow.observe(viewLifecycleOwner) { startActivity(IntentActivity.createIntent(requireContext(), MinecraftLauncherFragment::class.java, bundleOf("arg_map" to it, "arg_source_page" to sourcePage))) }
        viewModel.disabledMapFlow.observe(viewLifecycleOwner, z0_2(this, 4))
        // Download error events carry a function, which runs as soon as the event arrives.
        downloadViewModel.downloadErrorEvent.observe(viewLifecycleOwner) { it() }
        // The rewarded ad is shown for each emission, from the current activity; its result is ignored.
        viewModel.rewardedAdFlow.observe(viewLifecycleOwner) { AdHelper.show(requireActivity(), "reward_install", EmptyAdListener()) }
        // The emitted value carries nothing; only the emission itself matters.
        billingViewModel.purchaseSuccess.observe(viewLifecycleOwner) { onPurchaseSuccess(it) }
        // The price comes on a Download tap of a premium map for sale, which then buys the map.
        viewModel.messageFlow.observe(viewLifecycleOwner) {
            // A null or empty price skips the toast, but the purchase flow starts on every
            // emission.
            if (!it.isNullOrEmpty()) Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            LaunchMapPurchase(this)()
        }
        // Any emission goes back from this screen, closing the activity that hosts it.
        viewModel.navigationFlow.observe(viewLifecycleOwner) { activity?.onBackPressed() }
    }

    override fun bindViewModel() {
        // The layout's data binding reads its values from the view model passed here.
        binding.setInfo(viewModel)
    }

    /**
     * Shows a download error dialog with the given message and logs error_map_download; the event
     * is logged as soon as the dialog is shown, not after the user answers.
     */
    fun showDownloadError(@StringRes errorMessage: Int) {
        DialogHelper.showDialog(
            this,
            titleRes = R.string.download_error_title,
            messageRes = errorMessage,
            onPositive = {
                Analytics.logEvent(requireContext(), "download_minecraft_yes", null)
                val context = requireContext()
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    // The market scheme is handled by an installed store app; the positive button
                    // tries it first and falls back to the https listing.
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
                    // The same intent is reused with only its data changed, so the ACTION_VIEW
                    // action carries over.
                    error = try {
                        context.startActivity(intent)
                        false
                    } catch (e: ActivityNotFoundException) {
                        true
                    }
                    if(error) {
                        // Reached only when neither the market link nor the web link found a
                        // handler.
                        Toast.makeText(context,"Google play app seems not installed", Toast.LENGTH_SHORT).show()
                    }
                }
            },
            positiveButtonRes = R.string.common_download,
            onNegative = {
                Analytics.logEvent(requireContext(), "download_minecraft_no", null)
            },
            negativeButtonRes = R.string.common_cancel)
        // params is null when no map state is loaded; then no message is added and the event is
        // logged with null params.
        val params = viewModel.mapState.value?.buildQueryParams(sourcePage)
        params?.let {
            it["message"] = requireContext().getString(errorMessage)
        }
        Analytics.logEvent(requireContext(), "error_map_download", params)
    }

    /**
     * Passes the view model's billing repository through, unchanged, on every read.
     */
    val billingRepository get() = viewModel.billingRepository

    /** Opens the bundled help page; [HelpRunnable] titles it with the app name. */
    private fun redirectToWeb() = HelpRunnable(requireView(), this).run()

    /** Opens the bundled help page titled [title]. */
    private fun View.redirectToWeb(title: String?) = context.startActivity(
        IntentActivity.createIntent(context, WebViewFragment::class.java,
            bundleOf("ARG_TITLE" to title, "arg_asset_html_file_name" to "help_en.html")))

    companion object

    /**
     * The Unit argument is ignored; each purchase success logs an event and asks the view model to
     * drop this map from the disabled ones.
     */
    private fun onPurchaseSuccess(unit: Unit) {
        Analytics.logEvent(requireContext(),"purchase_success", mapOf("page" to "detail"))
        viewModel.removeMapFromDisabled()
    }
}
