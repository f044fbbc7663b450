/*
 * Binds a native ad from a shared loader into a recycler item, and polls until that loader exists.
 * The constructor finds the ad view once. showAd looks the config key up in the NativeAdManager of
 * the lazily created OpenAdManager singleton. It binds when a loader is there; otherwise it hides
 * the view and reposts through AdRetryTask, which calls back with the attempt raised by one.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ads3.NativeAdLoader;

import mini.moon.ads.NativeAdView;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {

    public final Activity activity;
    public NativeAdView adView;
    public final String configKey;

    public NativeAdViewHolder(Activity activity, final String key, View view) {
        super(view);
        this.activity = activity;
        this.configKey = key;

        // Only the view itself or a direct child is searched, and the first NativeAdView child
        // wins. showAd uses adView without a check, so one of these must match.
        if (view instanceof NativeAdView) {
            this.adView = (NativeAdView) view;
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = group.getChildAt(i);
                if (child instanceof NativeAdView) {
                    this.adView = (NativeAdView) child;
                    break;
                }
            }
        }
    }

    public final void showAd(final int attempt) {
        Context context = this.itemView.getContext();
        if (OpenAdManager.instance == null) {
            OpenAdManager.instance = new OpenAdManager(context);
        }
        OpenAdManager manager = OpenAdManager.instance;
        final String key = this.configKey;

        NativeAdManager natives = manager.getNatives();

        NativeAdLoader nativeAdLoader;
        if (natives.nativeLoaders.containsKey(key)) {
            nativeAdLoader = natives.nativeLoaders.get(key);
        } else {
            nativeAdLoader = null;
        }
        if (nativeAdLoader != null) {
            this.adView.setVisibility(View.VISIBLE);
            nativeAdLoader.bindView(this.adView);
        } else {
            this.adView.setVisibility(View.GONE);
            // Nothing else loads this key's ad, so the first attempt starts the load it polls for.
            if (attempt == 0) natives.loadAd(context, key, null);
            // Attempts 0 to 30 each repost after 100 ms, so the call with attempt 31 is the last,
            // about 3.1 s after the first.
            if (attempt <= 30) {
                this.itemView.postDelayed(new AdRetryTask(this, attempt), 100L);
            }
        }
    }
}
