// Stand-in for Play Billing's client implementation, under the renamed name the copied internals in
// app/billing/flow use (fields a, b, d, e, f, g, l, p; i(), k(), m(), o()). Instead of binding to
// the Play Store it connects to PlayStoreService, the stand-in for the store's billing service.
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.billing.flow.MessageDispatcher;
import app.billing.flow.PurchasesResponseListener;
import app.billing.flow.TimeoutRunnable;
import app.billing.flow.e0;
import app.billing.flow.w_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import p5.l3_2;

public final class a_2 {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    public final String b = "5.1.0";
    public final BroadcastManager d;
    public final Context e;
    public final MessageDispatcher f;
    public PlayStoreService g;
    /** The service takes consume requests with extra params. */
    public boolean l = true;
    /** The service answers product details queries. */
    public boolean p = true;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public a_2(Context context, PurchasesResponseListener listener) {
        e = context.getApplicationContext();
        d = new BroadcastManager(new e0(listener));
        f = new MessageDispatcher(e, new l3_2(b, e.getPackageName()));
        PlayStoreService.install(this);
    }

    public boolean i() {
        return a == 2 && g != null;
    }

    public Handler k() {
        return handler;
    }

    public c_2 m() {
        return a == 0 || a == 3 ? f_2.j : f_2.a(0, "");
    }

    /**
     * Runs the call on the main looper (the stand-in service answers at once) and posts the
     * timeout, which cancels a call still pending and runs onTimeout.
     */
    public Future o(Callable callable, long timeoutMs, Runnable onTimeout, Handler timeoutHandler) {
        FutureTask task = new FutureTask(callable);
        if (!handler.post(task)) return null;
        timeoutHandler.postDelayed(new TimeoutRunnable(task, onTimeout), (long) (timeoutMs * 0.95d));
        return task;
    }

    public void startConnection(BillingClientStateListener listener) {
        if (i()) {
            listener.onBillingSetupFinished(f_2.a(0, ""));
            return;
        }
        a = 1;
        w_2 connection = new w_2(this, listener);
        handler.post(() -> connection.onServiceConnected(
                new ComponentName("com.android.vending", "InAppBillingService"), PlayStoreService.get()));
    }

    public void endConnection() {
        // Only marks the client closed and drops the service; the library also unbinds from the
        // store and stops its executor.
        a = 3;
        g = null;
    }

    /** Holds the receiver that hands purchase updates to the client's listener. */
    public static final class BroadcastManager {
        public final Object d;

        BroadcastManager(Object receiver) {
            d = receiver;
        }
    }
}
