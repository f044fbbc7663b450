/*
 * Responds to a boolean event by showing a dialog that asks the user to share the app. The dialog
 * offers share, not now and never choices, and each emission is also logged as an analytics event.
 */
package app.mapdetail;

import androidx.lifecycle.Observer;

import base.DialogHelper;

import analytics.Analytics;

import maps.minecraft.pe.free.R;

/**
 * Observer of the share dialog.
 */
public final class ShareDialogObserver implements Observer {

    public final MapDetailFragment fragment;

    public ShareDialogObserver(MapDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object booleanObject) {
        MapDetailFragment fragment = this.fragment;
        // true selects the uninstall-successful title and false selects the download-successful
        // one; a null value fails on unboxing with a NullPointerException.
        int titleId = (boolean) booleanObject ? R.string.common_uninstall_successful : R.string.common_download_successful;
        DialogHelper.Companion.showDialog(
                fragment,
                titleId,
                R.string.share_message,
                R.string.common_share,
                new ShareAppAction(fragment),
                mini.moon.ads.R.string.common_not_now,
                new ShareNotNowAction(fragment),
                R.string.common_never,
                new ShareNeverAction(fragment),
                false);
        // Logged after the dialog is requested; requireContext throws IllegalStateException if the
        // fragment is no longer attached.
        Analytics.logEvent(fragment.requireContext(), "request_sharing", null);
    }
}
