/*
 * On connect, the service is stored in c.g and the support check is passed to c.o. The check's
 * outcome, or c.m() when o returns null, goes through a. On disconnect, c.g and c.a are cleared
 * and the listener is told.
 */
package app.billing.flow;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PlayStoreService;

/**
 * Connection of client c to the billing service. Setup is checked on the client's executor, with
 * DisconnectRunnable as the timeout; a(...) reports the setup result once.
 */
public final class w_2 implements ServiceConnection {
    public final com.android.billingclient.api.a_2 c;
    private final BillingClientStateListener listener;
    private boolean reported;

    public w_2(com.android.billingclient.api.a_2 client, BillingClientStateListener listener) {
        this.c = client;
        this.listener = listener;
    }

    public final void a(BillingResult result) {
        // The first call wins, so any later result is dropped, for example the check finishing
        // after another path has already reported.
        if (reported) return;
        reported = true;
        listener.onBillingSetupFinished(result);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        c.g = (PlayStoreService) service;
        if (c.o(() -> {
            int code = c.g.isBillingSupported(3, c.e.getPackageName(), "inapp");
            c.a = code == 0 ? 2 : 0;
            // A non-zero code also clears c.g, so the service stored on connect is not kept.
            if (code != 0) c.g = null;
            a(com.android.billingclient.api.f_2.a(code, ""));
            return null;
        }, 30000L, new DisconnectRunnable(this), c.k()) == null) {
            a(c.m());
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Not guarded by reported, so a disconnect after a successful setup still reaches the
        // listener.
        c.g = null;
        c.a = 0;
        listener.onBillingServiceDisconnected();
    }
}
