/*
 * Runs a deferred step that clears a progress dialog and then calls
 * InterstitialManager.showInterstitial with the activity, completion action, config key and a
 * showOnLoad flag that is always true.
 */
package ads2;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

import callbacks.CompletionAction;

/**
 * Dismisses the progress dialog, then shows the interstitial for the config key.
 */
public final class ProgressDismissTask implements Runnable {
    public ProgressDismissTask(final ProgressDialog p, final FragmentActivity activity, final InterstitialManager owner, final String configKey, final CompletionAction onDone) {
        this.dialog = p;
        this.activity = activity;
        this.owner = owner;
        this.configKey = configKey;
        this.showOnLoad = true;
        this.onDone = onDone;
    }

    /**
     * Held as a plain Runnable, so the CompletionAction passed in is handed on as a Runnable.
     */
    public final Runnable onDone;
    public final ProgressDialog dialog;
    public final Activity activity;
    public final String configKey;
    public final boolean showOnLoad;
    public final InterstitialManager owner;

    @Override
    public final void run() {
        final Dialog dialog = this.dialog;
        final Activity activity = this.activity;
        final InterstitialManager owner = this.owner;
        final String configKey = this.configKey;
        final boolean showOnLoad = this.showOnLoad;
        final Runnable onDone = this.onDone;
        // Dismissal needs a non-null, showing dialog and an activity that is not finishing; the
        // interstitial is requested after this check whatever its outcome.
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
        owner.showInterstitial(activity, onDone, configKey, showOnLoad);
    }
}
