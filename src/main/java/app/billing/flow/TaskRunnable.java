/*
 * Runs one of several unrelated tasks picked by kind. first and second hold that task's operands,
 * whose types depend on kind, and each branch casts them, so a mismatched pair throws
 * ClassCastException. The tasks include forwarding a billing result to a listener, handing a URL
 * to a web view client, loading or regenerating a stored app set ID, filling an AtomicReference
 * under its lock, resetting data on a service, queueing a runnable, and running a task while a
 * weakly held View lives.
 */
package app.billing.flow;

import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.TaskCompletionSource;

import i5.bh0;
import i5.pg0;
import i5.tb0;
import i5.xg0;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import u5.d5_2;
import u5.d6_2;
import u5.f1_2;
import u5.f4_2;
import u5.g1_2;
import u5.j1_2;
import u5.j2_2;
import u5.n6_2;

public final class TaskRunnable implements Runnable {
    /**
     * Kinds 0 to 5 have their own branch; any other value, including the 6 set by the View
     * constructor, takes the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String appSetId;
        switch (this.kind) {
            case 0:
                // Without a listener the result is dropped, and the isLoggable call only checks
                // the log level and writes nothing.
                if (((e0) ((com.android.billingclient.api.a_2) this.first).d.d).a != null) {
                    ((e0) ((com.android.billingclient.api.a_2) this.first).d.d).a.onPurchasesResponse((BillingResult) this.second, null);
                    return;
                }
                ((e0) ((com.android.billingclient.api.a_2) this.first).d.d).getClass();
                int level = p5.t_2.a;
                Log.isLoggable("BillingClient", 5);
                return;
            case 1:
                e4.c_2 holder = ((bh0) this.first).b;
                String url = (String) this.second;
                Uri uri = Uri.parse(url);
                // If the holder's web view has no client, the message is reported and the URI is
                // never delivered.
                pg0 webViewClient = ((xg0) holder.c).o;
                if (webViewClient == null) {
                    tb0.zzg("Unable to pass GMSG, no AdWebViewClient for AdWebView!");
                    return;
                } else {
                    webViewClient.B(uri);
                    return;
                }
            case 2:
                k5.g_2 provider = (k5.g_2) this.first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
                // The ID and its last-used time come from the same private preferences file, and a
                // missing time reads as -1.
                String string = provider.a.getSharedPreferences("app_set_id_storage", 0).getString("app_set_id", null);
                long expiry = provider.a.getSharedPreferences("app_set_id_storage", 0).getLong("app_set_id_last_used_time", -1);
                // For example, a last-used time of 1,000 gives an expiry of 33,696,001,000. With
                // no recorded time the expiry stays -1, so the check below regenerates the ID even
                // when one is stored.
                if (expiry != -1) {
                    expiry += 33696000000L;
                } else {
                    expiry = -1;
                }
                // A missing or expired ID is replaced by a fresh random UUID; otherwise the stored
                // ID is returned.
                if (string == null || System.currentTimeMillis() > expiry) {
                    String uuid = UUID.randomUUID().toString();
                    try {
                        Context storage = provider.a;
                        // commit writes synchronously and returns false on failure, which becomes
                        // a k5.f_2 and fails the task. The ID written here stays stored even if
                        // the later creation-time write fails.
                        if (!storage.getSharedPreferences("app_set_id_storage", 0).edit().putString("app_set_id", uuid).commit()) {
                            String valueOf = String.valueOf(storage.getPackageName());
                            if (valueOf.length() != 0) {
                                "Failed to store app set ID generated for App ".concat(valueOf);
                            }
                            throw new k5.f_2("Failed to store the app set ID.");
                        }
                        k5.g_2.a(storage);
                        Context context = provider.a;
                        long currentTimeMillis = System.currentTimeMillis();
                        // A failed creation-time write also fails the task rather than returning
                        // the new ID.
                        if (!context.getSharedPreferences("app_set_id_storage", 0).edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
                            String valueOf = String.valueOf(context.getPackageName());
                            if (valueOf.length() != 0) {
                                "Failed to store app set ID creation time for App ".concat(valueOf);
                            }
                            throw new k5.f_2("Failed to store the app set ID creation time.");
                        }
                        appSetId = uuid;
                    } catch (k5.f_2 e) {
                        taskCompletionSource.setException(e);
                        return;
                    }
                } else {
                    // A reused ID still goes through k5.g_2.a, and its k5.f_2 fails the task
                    // instead of returning the ID.
                    try {
                        k5.g_2.a(provider.a);
                        appSetId = string;
                    } catch (k5.f_2 e2) {
                        taskCompletionSource.setException(e2);
                        return;
                    }
                }
                taskCompletionSource.setResult(new AppSetIdInfo(appSetId, 1));
                return;
            case 3:
                // The whole read runs under the reference's monitor, and the notify in finally
                // wakes one waiting thread even if the lookup throws. notify needs this monitor
                // held, or it throws IllegalMonitorStateException.
                synchronized (((AtomicReference) this.first)) {
                    try {
                        AtomicReference reference = (AtomicReference) this.first;
                        f4_2 component = (f4_2) this.second;
                        u5.f_2 config = component.c.i;
                        String id = component.c.o().k();
                        f1_2 flag = g1_2.L;
                        String value;
                        // With no id the flag is resolved from null; otherwise config.e.x looks up
                        // a value by id and flag.a, and the flag resolves that value.
                        if (id == null) {
                            config.getClass();
                            value = (String) flag.a(null);
                        } else {
                            value = (String) flag.a(config.e.x(id, flag.a));
                        }
                        reference.set(value);
                    } finally {
                        ((AtomicReference) this.first).notify();
                    }
                }
                return;
            case 4:
                d5_2 serviceClient = (d5_2) this.second;
                j1_2 service = serviceClient.f;
                // When not connected, the failure is logged and q() is skipped.
                if (service == null) {
                    serviceClient.c.c().h.a("Failed to reset data on the service: not connected to service");
                    return;
                }
                // q() runs after a success or a logged RemoteException, but any other exception
                // leaves run before q().
                try {
                    z4.l_2.h((n6_2) this.first);
                    service.T((n6_2) this.first);
                } catch (RemoteException e3) {
                    ((d5_2) this.second).c.c().h.b(e3, "Failed to reset data on the service: remote exception");
                }
                ((d5_2) this.second).q();
                return;
            case 5:
                d6_2 queue = (d6_2) this.first;
                Runnable runnable = (Runnable) this.second;
                queue.e();
                queue.j().e();
                // The list is created on first use, so runnables build up in submission order
                // before t() is called.
                if (queue.r == null) {
                    queue.r = new ArrayList();
                }
                queue.r.add(runnable);
                ((d6_2) this.first).t();
                return;
            default:
                // The task holds the view only weakly, so a collected view skips it. An Exception
                // from the task is swallowed, but an Error still propagates.
                View view = (View) ((WeakReference) this.second).get();
                if (view != null) {
                    try {
                        ((Runnable) this.first).run();
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * Stores host in second and obj in first, the reverse of the argument order.
     */
    public TaskRunnable(j2_2 host, Object obj, int i) {
        this.kind = i;
        this.second = host;
        this.first = obj;
    }

    public TaskRunnable(d6_2 queue, Runnable runnable) {
        this.kind = 5;
        this.first = queue;
        this.second = runnable;
    }

    /**
     * Sets kind 6, which run handles in its default branch.
     */
    public TaskRunnable(View view, cb.b_2 task) {
        this.kind = 6;
        this.first = task;
        this.second = new WeakReference<>(view);
    }
}
