/*
 * Confirmation dialog for leaving: yes dismisses and finishes the owning activity, no only
 * dismisses.
 */
package exit

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import ads2.OpenAdManager
import maps.minecraft.pe.free.R
import mini.moon.ads.NativeAdView

/**
 * Asks before leaving the app, with a native ad slot that stays hidden when no ad fills.
 */
class ExitDialog(private val activity: Activity) : Dialog(activity) {

    /** Placement key of the native ad shown in the dialog. */
    var nativeKey: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.exit_dialog)
        // nativeKey must be set before the dialog is first shown, since onCreate reads it only
        // once.
        OpenAdManager.getInstance(activity).showNativeAd(activity, nativeKey, findViewById<NativeAdView>(R.id.exit_native_ad))
        findViewById<View>(R.id.exit_yes).setOnClickListener {
            // Dismissing before finish closes the dialog's window before its activity goes away.
            dismiss()
            activity.finish()
        }
        findViewById<View>(R.id.exit_no).setOnClickListener { dismiss() }
    }
}
