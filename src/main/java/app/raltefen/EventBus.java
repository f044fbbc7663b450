/*
 * start() must run before any callback arrives and needs the agent context to be set. From then
 * on, every activity callback and memory trim is turned into a LifecycleEvent and published
 * through the state holder.
 */
package app.raltefen;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Bundle;

import com.applovin.mediation.adapters.LifecycleEventType;

/**
 * The lifecycle channel: publishes the activity callbacks, the app going to the background when
 * its last activity stops, and memory trims with their level.
 */
public final class EventBus extends StateHolder<LifecycleEvent> implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    /**
     * Activities started and not yet stopped; onActivityStarted raises it and onActivityStopped
     * lowers it.
     */
    public int startedActivities;

    public void start() {
        Application application = (Application) com.google.gson.internal.AppGlobals.agentContext.getApplicationContext();
        application.registerActivityLifecycleCallbacks(this);
        application.registerComponentCallbacks(this);
    }

    public void send(LifecycleEventType type, BaseBundle bundle) {
        publish(new LifecycleEvent(type, bundle));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Activity callbacks carry no bundle; only memory trims attach one.
        send(LifecycleEventType.CREATED, null);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        send(LifecycleEventType.STARTED, null);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        send(LifecycleEventType.RESUMED, null);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        send(LifecycleEventType.PAUSED, null);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        send(LifecycleEventType.STOPPED, null);
        // APP_BACKGROUND follows STOPPED only when the count reaches zero. With two activities
        // started (2), stopping one leaves 1 and sends nothing more, and stopping the other leaves
        // 0 and sends APP_BACKGROUND. When the user switches between activities, Android starts
        // the new one before stopping the old one, so the count stays above zero.
        if (--startedActivities == 0) {
            send(LifecycleEventType.APP_BACKGROUND, null);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        send(LifecycleEventType.SAVE_STATE, null);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        send(LifecycleEventType.DESTROYED, null);
    }

    @Override
    public void onTrimMemory(int level) {
        Bundle bundle = new Bundle();
        // The level is passed under "trim_memory_level", so listeners can read which level the
        // system asked for.
        bundle.putInt("trim_memory_level", level);
        send(LifecycleEventType.TRIM_MEMORY, bundle);
    }

    @Override
    public void onLowMemory() {
        send(LifecycleEventType.LOW_MEMORY, null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
