/*
 * Publishes the default time-zone ID each time the system broadcasts a time-zone change, and sends
 * the current ID to each new subscriber. The receiver is registered only when the shared agent
 * context is set; without it, subscribers get only their first value.
 */
package app.raltefen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.TimeZone;

/**
 * The {@link StateHolder} for tracking updates to the user's time zone.
 */
public final class TimeZoneTracker extends StateHolder<String> {
    public BroadcastReceiver timeZoneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Read after the change, so it reflects the new zone, such as "Europe/Paris".
            String timeZone = TimeZone.getDefault().getID();
            TimeZoneTracker.this.publish(timeZone);
        }
    };

    public TimeZoneTracker() {
        Context context = com.google.gson.internal.AppGlobals.agentContext;
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);

        if (context != null) {
            context.registerReceiver(timeZoneReceiver, filter);
        }
    }

    @Override
    public final void subscribe(final ValueListener<String> listener) {
        super.subscribe(listener);

        // The first value reaches the new subscriber through a queued task, not inline.
        enqueue(new AgentTask() {
            @Override
            public final void execute() throws Exception {
                String timeZone = TimeZone.getDefault().getID();
                listener.report(timeZone);
            }
        });
    }
}
