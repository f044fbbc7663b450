/*
 * Shows a guide screen: an HTML asset rendered in a WebView under a toolbar, with a native ad and
 * a done button. The asset name and title come from the fragment arguments; the name goes to the
 * view model, whose htmlText is observed from onStart and loaded into the WebView whenever it
 * changes. The toolbar close icon and the done button both log an analytics event and then go back
 * through the activity's onBackPressed.
 */
package web

import android.view.View
import androidx.appcompat.widget.Toolbar
import ads2.OpenAdManager
import analytics.Analytics
import app.binding.WebViewFragmentBinding
import androidx.savedstate.SavedStateRegistryOwner
import app.raltefen.FlowUtils
import app.ui.ext.runDelayed
import app.ui.ext.setSingleClickListener
import base.BaseFragment
import base.BaseViewModel
import maps.minecraft.pe.free.R
import org.koin.core.parameter.parametersOf
import viewmodel.ViewModelRef

class WebViewFragment : BaseFragment<WebViewFragmentBinding, BaseViewModel>() {
    /**
     * Created on first access without synchronization, and the asset name argument is read at that
     * moment rather than at construction.
     */
    private val webViewModel: WebViewViewModel by lazy(LazyThreadSafetyMode.NONE) {
        FlowUtils.getViewModel(
            this,
            WebViewViewModel::class,
            { ViewModelRef(viewModelStore, if (this is SavedStateRegistryOwner) this else null) },
            {
                parametersOf(arguments?.getString("arg_asset_html_file_name"))
            })
    }
    override val viewModel: BaseViewModel get() = webViewModel

    class CloseClickListener(toolbar: Toolbar, val fragment: WebViewFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            // blocks repeated taps until the delayed reset below
            view.isClickable = false
            Analytics.logEvent(fragment.requireContext(), "click_guide_close", null)
            fragment.activity?.onBackPressed()
            // Clicks on the view are accepted again 300 ms later.
            view.runDelayed(300) { view?.isClickable = true }
        }
    }

    companion object {
        const val NONE = 0
    }

    override fun onViewCreated() {
        with(binding as WebViewFragmentBinding) {
            // The toolbar title keeps its layout default when no ARG_TITLE is passed.
            arguments?.getString("ARG_TITLE")?.let { toolbar.title = it }
            toolbar.setNavigationOnClickListener(CloseClickListener(toolbar, this@WebViewFragment))

            val activity = requireActivity()
            val nativeAdContainer = nativeAdView
            // The shared ad manager is created once, bound to the first activity that reaches this
            // line.
            if (OpenAdManager.instance == null)
                OpenAdManager.instance = OpenAdManager(activity)
            OpenAdManager.instance!!.showNativeAd(
                activity,
                "native_guide",
                nativeAdContainer
            )
            Analytics.logScreenView(requireContext(), "view_guide")
            Analytics.logEvent(requireContext(), "view_guide", null)

            button.setSingleClickListener {
                Analytics.logEvent(requireContext(), "click_guide_done", null)
                this@WebViewFragment.activity?.onBackPressed()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The observer is bound to the view lifecycle, so updates stop once the view is destroyed;
        // the one an earlier start added is removed first, as the view outlives a stop.
        webViewModel.htmlText.removeObservers(viewLifecycleOwner)
        webViewModel.htmlText.observe(viewLifecycleOwner) { binding.webView.loadDataWithBaseURL(null, it, "text/html", "utf-8", null) }
    }

    override fun getLayoutId(): Int = R.layout.web_view_fragment
}
