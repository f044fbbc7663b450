/*
 * Shows a bottom sheet that asks the user to rate the app, then routes them by the rating they
 * chose. onCreateView binds three required children by hand and throws if any is missing.
 * onViewCreated wires the rating bar, the two buttons and the title, and logs a view event.
 * onClick handles both buttons. For a rating of 4 or more it opens a confirm dialog that leads to
 * Google Play. Below 4, it launches an email app when an "email" argument exists, and otherwise it
 * shows a thanks toast.
 */
package app.rating

import analytics.Analytics
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import databinding.BottomSheetFragmentRateAppBinding
import mini.moon.common.R
import mini.moon.common.rate.ApplicationRatingBar

class RateAppBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Set only in onCreateView once all three children are found. Later methods dereference it
     * with !!, so they depend on onCreateView having succeeded first.
     */
    private var binding: BottomSheetFragmentRateAppBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment returns the view itself and the fragment
        // manager attaches it.
        val view = inflater.inflate(R.layout.bottom_sheet_fragment_rate_app, container, false)
        // id of the child being looked up, reported when it is missing
        var id = R.id.buttonRateApp
        // Each lookup runs only if the previous one succeeded, so when control falls through to
        // the throw, id holds the first missing child.
        val buttonRateApp = ViewBindings.findChildViewById<View>(view, id) as TextView?
        if (buttonRateApp != null) {
            id = R.id.ratingBar
            val ratingBar = ViewBindings.findChildViewById<View>(view, id) as ApplicationRatingBar?
            if (ratingBar != null) {
                id = R.id.textAppName
                val textAppName = ViewBindings.findChildViewById<View>(view, id) as MaterialTextView?
                if (textAppName != null) {
                    // The root must be a LinearLayout, or this cast throws.
                    val binding = BottomSheetFragmentRateAppBinding(
                        view as LinearLayout,
                        buttonRateApp,
                        ratingBar,
                        textAppName
                    )
                    this.binding = binding
                    return binding.root
                }
            }
        }
        // Reached only when a lookup returned null. For example, if ratingBar is missing, id is
        // R.id.ratingBar and its resource name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first rating callback enables the button. A rating of 4 or more labels it as
        // rate-app, and anything below 4 labels it as send-feedback, the same threshold onClick
        // uses.
        binding!!.ratingBar.onRateListener = { rating ->
            binding!!.buttonRateApp.isEnabled = true
            if (rating >= 4) {
                binding!!.buttonRateApp.text =
                    getString(R.string.common_action_rate_app_short)
            } else {
                binding!!.buttonRateApp.text =
                    getString(R.string.common_send_feedback)
            }
        }
        // Both buttons share this fragment as their listener, and onClick tells them apart by view
        // id.
        binding!!.buttonRateApp.setOnClickListener(this)
        // buttonNoThanks is not part of the binding, so it is looked up on the view directly.
        view.findViewById<View>(R.id.buttonNoThanks).setOnClickListener(this)

        // A non-empty "title" argument wins. Otherwise a non-empty "appName" is formatted into the
        // title string. With neither, textAppName keeps its layout text.
        val title = arguments?.getString("title")
        if (title.isNullOrEmpty().not()) {
            binding!!.textAppName.text = title
        } else {
            val appName = arguments?.getString("appName")
            if (appName.isNullOrEmpty().not()) {
                binding!!.textAppName.text = requireActivity()
                    .resources
                    .getString(R.string.rate_app_title_app_name, appName)
            }
        }

        // With no context attached, the view event is not logged.
        context?.let {
            Analytics.logEvent(it, "view_rate_app", null)
        }
    }

    /**
     * Adds the sheet with container id 0, meaning no container view, under a fixed tag.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(0, this, "RateAppBottomSheetFragment")
            // Unlike commit, this does not throw when state has already been saved, but the
            // transaction may be lost on restore.
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            // the sheet is simply not shown
        }
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches neither branch, so nothing happens.
        val id = v?.id
        if (id == R.id.buttonNoThanks) {
            dialog?.dismiss()
        } else if (id == R.id.buttonRateApp) {
            val rating = binding!!.ratingBar.rating

            // toInt drops any fraction, so a rating of 3.5 would be logged as "3"; the same string
            // is passed to both dialog listeners.
            val ratingStr = rating.toInt().toString()
            context?.let {
                Analytics.logEvent(
                    it,
                    "click_rate_app",
                    mapOf(
                        "rating" to ratingStr
                    )
                )
            }

            // The dialog is not cancelable, so it closes only through one of its two buttons. This
            // branch does not dismiss the sheet itself.
            if (rating >= 4) {
                AlertDialog.Builder(activity)
                    .setTitle(R.string.common_rate_title)
                    .setMessage(R.string.common_rate_message)
                    .setCancelable(false)
                    .setPositiveButton(
                        R.string.common_open_google_play,
                        OpenGooglePlayListener(this, ratingStr)
                    )
                    .setNegativeButton(
                        R.string.common_not_now,
                        NotNowListener(this, ratingStr)
                    )
                    .show()
            } else {
                // The email path is taken only when a non-empty "email" argument was passed.
                val email = arguments?.getString("email")
                if (email.isNullOrEmpty().not()) {
                    // A blank appName becomes null, so the subject falls back to "Feedback". For
                    // example, "Maps" gives "[Feedback] Maps".
                    val appName = arguments?.getString("appName")
                        ?.takeUnless { it.isNullOrBlank() }
                    val appNameWithPrefix = appName?.let { "[Feedback] $it" }

                    context?.let {
                        // Set as the selector, this mailto: intent limits the resolved apps to
                        // email clients, while the outer intent carries the recipient and subject.
                        val sendIntent = Intent(Intent.ACTION_SENDTO).apply {
                            data = Uri.parse("mailto:")
                        }

                        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                            val subject = if (appNameWithPrefix.isNullOrBlank()
                                    .not()
                            ) appNameWithPrefix else "Feedback"
                            putExtra(Intent.EXTRA_SUBJECT, subject)
                            selector = sendIntent
                        }

                        // Any exception from startActivity, such as no matching app, shows a toast
                        // instead of crashing.
                        try {
                            it.startActivity(intent)
                        } catch (e: Exception) {
                            Toast.makeText(it, "Oops, Something went wrong", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }

                } else {
                    Toast.makeText(context, getString(R.string.thanks_for_rating), Toast.LENGTH_SHORT)
                        .show()
                }

                // Dismisses the sheet for both below-4 outcomes, after the email app is started or
                // the toast is shown.
                dialog?.dismiss()
            }
        }

    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
