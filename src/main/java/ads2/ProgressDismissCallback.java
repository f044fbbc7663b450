/*
 * Runs a deferred step that clears a progress dialog and then calls RewardedManager.showReward
 * with the activity, config key and callback captured at construction; showOnLoad is always true
 * here.
 */
package ads2;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

/**
 * Dismisses the progress dialog, then shows the rewarded ad for the config key.
 */
public final class ProgressDismissCallback implements Runnable {
    public ProgressDismissCallback(final ProgressDialog p, final FragmentActivity activity, final RewardedManager owner, final String configKey, final RewardedManager.RewardedCallback callback) {
        this.dialog = p;
        this.activity = activity;
        this.owner = owner;
        this.configKey = configKey;
        this.showOnLoad = true;
        this.listener = callback;
    }

    public final RewardedManager.RewardedCallback listener;
    public final ProgressDialog dialog;
    public final Activity activity;
    public final String configKey;
    public final boolean showOnLoad;
    public final RewardedManager owner;

    @Override
    public final void run() {
        final Dialog dialog = this.dialog;
        final Activity activity = this.activity;
        final RewardedManager owner = this.owner;
        final String configKey = this.configKey;
        final boolean showOnLoad = this.showOnLoad;
        final RewardedManager.RewardedCallback listener = this.listener;
        // The dialog is dismissed only when it is present, still showing, and its activity is not
        // finishing; because of short-circuiting, activity is read only when the dialog is
        // showing.
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
        // Runs whether or not the dialog was dismissed.
        owner.showReward(activity, configKey, showOnLoad, listener);
    }
}
