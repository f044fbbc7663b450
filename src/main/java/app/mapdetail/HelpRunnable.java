/*
 * Starts an activity that shows a bundled HTML help page, for use as a posted or scheduled task.
 * The view supplies the context and the fragment launches the activity, so both must still be
 * usable when run() executes.
 */
package app.mapdetail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bytedance.R;

import maps.minecraft.pe.free.ui.common.IntentActivity;

import web.WebViewFragment;

/**
 * Opens the bundled help page in {@link IntentActivity}.
 */
public final class HelpRunnable implements Runnable {
    public final View view;
    public final MapDetailFragment fragment;

    public HelpRunnable(View view, MapDetailFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        View view = this.view;
        Fragment fragment = this.fragment;
        Context context = view.getContext();
        // If the view has no context, nothing is launched and the task does nothing.
        if (context != null) {
            // The page title comes from the app name string resource.
            String fragmentTitle = fragment.getString(R.string.app_name);
            Bundle bundle = new Bundle();
            bundle.putString("ARG_TITLE", fragmentTitle);
            String key = "arg_asset_html_file_name";
            // The asset name is fixed, so the same help file opens whatever the device locale.
            String assetFileName = "help_en.html";
            bundle.putString(key, assetFileName);
            fragment.startActivity(IntentActivity.IntentFactory.createIntent(
                    context,
                    WebViewFragment.class,
                    bundle
            ));
        }
    }
}
