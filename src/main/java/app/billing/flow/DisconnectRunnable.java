/*
 * Resets a service connection's shared state by zeroing c.a and clearing c.g, logs the f_2.k
 * result through the state's MessageDispatcher, then passes that result to the connection's
 * callback.
 */
package app.billing.flow;

import android.content.ServiceConnection;

import androidx.lifecycle.s0_2;

import com.android.billingclient.api.BillingResult;

public final class DisconnectRunnable implements Runnable {
    public final ServiceConnection connection;

    public DisconnectRunnable(ServiceConnection connection) {
        this.connection = connection;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The stored connection must be a w_2, or this cast throws ClassCastException.
        w_2 serviceConnection = (w_2) this.connection;
        serviceConnection.c.a = 0;
        serviceConnection.c.g = null;
        MessageDispatcher logger = serviceConnection.c.f;
        BillingResult result = com.android.billingclient.api.f_2.k;
        logger.logEvent(s0_2.m(24, 6, result));
        serviceConnection.a(result);
    }
}
