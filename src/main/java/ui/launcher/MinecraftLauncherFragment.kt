/*
 * Shows a launcher screen for one map taken from the fragment arguments and decides whether that
 * map can be installed. The button first checks that the Minecraft package is installed, then
 * compares its version code with the map's required version. If both checks pass, it asks the view
 * model to install the map. Otherwise it opens a dialog that links to the store listing. Setup
 * also shows a native ad through a shared OpenAdManager instance and logs analytics, using the
 * map's query params tagged with the source page.
 */
package ui.launcher

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import ads2.OpenAdManager
import analytics.Analytics
import base.BaseFragment
import base.DialogHelper
import app.binding.MinecraftLauncherFragmentBinding
import app.ui.ext.runDelayed
import app.ui.ext.setSingleClickListener
import maps.minecraft.pe.free.R
import app.model.MapModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MinecraftLauncherFragment : BaseFragment<MinecraftLauncherFragmentBinding, MinecraftLauncherViewModel>() {

    /**
     * Koin builds the view model with the MapModel stored under "arg_map" as its constructor
     * parameter.
     */
    override val viewModel: MinecraftLauncherViewModel by viewModel { parametersOf(arguments?.getParcelable<MapModel>("arg_map")) }
    /**
     * Read once on first use, with an empty string when the argument is absent, and attached to
     * every map analytics event.
     */
    private val sourcePage by lazy { arguments?.getString("arg_source_page") ?: "" }

    override fun setupViews() {

        binding.toolbar.setNavigationOnClickListener { view ->
            view.isClickable = false
            activity?.onBackPressed()
            view.runDelayed(300L) { view?.isClickable = true }
        }

        binding.button.setSingleClickListener {
            Analytics.logEvent(requireContext(), "click_open_minecraft", viewModel.map.buildQueryParams(sourcePage))
            val minecraftInstalled =
                try {
                    // Presence test only, since getPackageInfo throws NameNotFoundException when
                    // the package is not installed.
                    requireContext().packageManager.getPackageInfo("com.mojang.minecraftpe", PackageManager.GET_ACTIVITIES)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            if (!minecraftInstalled) {
                showDownloadDialog(R.string.minecraft_not_installed)
            } else {
                // If the package disappears between the two lookups, -1 falls below any
                // non-negative required version and leads to the update dialog.
                val minecraftVersionCode = try {
                    requireContext().packageManager.getPackageInfo("com.mojang.minecraftpe", 0).versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    -1
                }
                // For example, an installed versionCode 900 against a requiredVersionCode of 1000
                // shows the update dialog instead of installing.
                if (minecraftVersionCode < viewModel.map.requiredVersionCode) {
                    showDownloadDialog(R.string.minecraft_needs_update)
                } else {
                    viewModel.installMap()
                }
            }
        }

        // Ads
        val activity = requireActivity()
        val nativeAdView = binding.nativeAdView
        // Creates the ad manager once and reuses it on later visits.
        if (OpenAdManager.instance == null) {
            OpenAdManager.instance = OpenAdManager(activity)
        }
        OpenAdManager.instance!!.showNativeAd(activity, "native_launcher", nativeAdView)



        Analytics.logEvent(requireContext(), "view_launcher", null)
        Analytics.logScreenView(requireContext(), "view_launcher")
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.installEvent.observe(viewLifecycleOwner) {
        }

    }

    fun showDownloadDialog(message: Int) {
        DialogHelper.showDialog(this,
                titleRes = R.string.download_error_title,
                messageRes = message,
                positiveButtonRes = R.string.common_download,
                onPositive = {
                    Analytics.logEvent(requireContext(), "download_minecraft_yes", null)
                    val context = requireContext()
                    val goToMarket = Intent(Intent.ACTION_VIEW)
                    goToMarket.data = Uri.parse("market://details?id=com.mojang.minecraftpe")
                    var isAppOpenSuccess = false
                    try {
                        // Throws ActivityNotFoundException when no app handles the market scheme,
                        // which leaves the flag false so the web URL is tried next.
                        context.startActivity(goToMarket)
                        isAppOpenSuccess = true
                    } catch (e: ActivityNotFoundException) {
                    }

                    if (!isAppOpenSuccess) {
                        goToMarket.data = Uri.parse("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe")
                        isAppOpenSuccess = false
                        try {
                            context.startActivity(goToMarket)
                            isAppOpenSuccess = true
                        } catch (e: ActivityNotFoundException) {
                        }


                        // Reached only when neither the market link nor the web link found an
                        // activity.
                        if (!isAppOpenSuccess) {
                            Toast.makeText(context, "Google play app seems not installed", Toast.LENGTH_SHORT).show()
                        }
                    }

                },
                negativeButtonRes = R.string.common_cancel,
                onNegative = {
                    Analytics.logEvent(requireContext(), "download_minecraft_no", null)
                })


        // Logged each time the dialog opens, before the user picks a button, with the resolved
        // message text added to the map params.
        val context = requireContext()
        val params = viewModel.map.buildQueryParams(sourcePage)
        params.put("message", getString(message))
        Analytics.logEvent(context, "error_map_download", params)
    }

    override fun getLayoutId(): Int = R.layout.minecraft_launcher_fragment

    companion object {
        const val DEFAULT_CODE = 0
    }

}
