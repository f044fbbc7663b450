package ads2;

import android.app.Activity;

import com.google.android.gms.ads.appopen.AppOpenAd;

import mini.moon.ads.AdmobOpenAppManager;

/**
 * Shows the loaded app-open ad on the manager's current activity, if both are set.
 */
public final class AdmobShowTask implements Runnable {

    public final AdmobOpenAppManager manager;

    public AdmobShowTask(AdmobOpenAppManager manager) {
        this.manager = manager;
    }

    /**
     * Reads appOpenAd and currentActivity when the task runs, not when it is posted, so values set
     * after posting are used.
     */
    @Override
    public final void run() {
        AdmobOpenAppManager owner = manager;
        AppOpenAd appOpenAd = owner.appOpenAd;
        if (appOpenAd != null) {
            Activity activity = owner.currentActivity;
            if (activity != null) appOpenAd.show(activity);
        }
    }
}
