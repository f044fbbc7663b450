package app.raltefen;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Bundle;

import com.applovin.mediation.adapters.a_2;

/**
 * The lifecycle channel: publishes the activity callbacks, the app going to the background when
 * its last activity stops, and memory trims with their level.
 */
public final class EventBus extends StateHolder<LifecycleEvent> implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    public int startedActivities;

    public void start() {
        Application application = (Application) com.google.gson.internal.f_2.f.getApplicationContext();
        application.registerActivityLifecycleCallbacks(this);
        application.registerComponentCallbacks(this);
    }

    public void send(a_2 type, BaseBundle bundle) {
        publish(new LifecycleEvent(type, bundle));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        send(a_2.CREATED, null);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        send(a_2.STARTED, null);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        send(a_2.RESUMED, null);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        send(a_2.PAUSED, null);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        send(a_2.STOPPED, null);
        if (--startedActivities == 0) {
            send(a_2.APP_BACKGROUND, null);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        send(a_2.SAVE_STATE, null);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        send(a_2.DESTROYED, null);
    }

    @Override
    public void onTrimMemory(int level) {
        Bundle bundle = new Bundle();
        bundle.putInt("trim_memory_level", level);
        send(a_2.TRIM_MEMORY, bundle);
    }

    @Override
    public void onLowMemory() {
        send(a_2.LOW_MEMORY, null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
