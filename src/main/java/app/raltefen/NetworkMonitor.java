/*
 * Construction registers a callback for any network when the agent context is set. The update task
 * compares the current connection with the last published one.
 */
package app.raltefen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

/**
 * The network channel: re-reads connectivity on every network callback and publishes whether a
 * network is connected when that changes.
 */
public final class NetworkMonitor extends StateHolder<Boolean> {
    /**
     * Null until the first update, so that update always publishes, since a Boolean never equals
     * null.
     */
    public Boolean connected;

    public NetworkMonitor() {
        Context context = com.google.gson.internal.AppGlobals.agentContext;
        if (context != null) {
            manager().registerNetworkCallback(new NetworkRequest.Builder().build(), new NetworkChangeListener(this));
        }
    }

    public static ConnectivityManager manager() {
        return (ConnectivityManager) com.google.gson.internal.AppGlobals.agentContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public final class NetworkUpdate extends AgentTask {
        @Override
        public void execute() {
            NetworkInfo info = manager().getActiveNetworkInfo();
            Boolean now = info != null && info.isConnected();
            // Only a change is published: connected, connected, disconnected publishes true and
            // then false.
            if (!now.equals(connected)) {
                connected = now;
                publish(now);
            }
        }
    }
}
