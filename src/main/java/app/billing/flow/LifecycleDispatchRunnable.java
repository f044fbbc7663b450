/*
 * One Runnable with two jobs, picked by which constructor set mode. Mode 0 logs event 24 with code
 * 4 and answers a consume listener with f_2.k and the request's token. Mode 1 replays a
 * LifecycleHostFragment's progress onto a LifecycleCallback, calling each stage its state has
 * reached in order. target, payload and extra hold different types in each mode, and run() casts
 * them accordingly.
 */
package app.billing.flow;

import android.os.Bundle;

import androidx.lifecycle.s0_2;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import lifecyclehost.LifecycleHostFragment;

public final class LifecycleDispatchRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public LifecycleDispatchRunnable(com.android.billingclient.api.a_2 target, ConsumeParams extra, ConsumeResponseHandler payload) {
        this.mode = 0;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Note the order: the fragment goes to extra, the callback to target and the saved-state key
     * to payload.
     */
    public LifecycleDispatchRunnable(LifecycleHostFragment mLifecycleState, LifecycleCallback target, String payload) {
        this.mode = 1;
        this.extra = mLifecycleState;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final  void run() {
        int currentMode = this.mode;
        Bundle savedState = null;
        if(currentMode != 0) {
            // The state thresholds are above 0 for create, 2 for start, 3 for resume, 4 for stop
            // and 5 for destroy. A state of 3 therefore calls onCreate, onStart and onResume in
            // that order.
            if(((LifecycleHostFragment)this.extra).state > 0) {
                LifecycleCallback callback = (LifecycleCallback)this.target;
                // Without a fragment savedState, onCreate receives null; otherwise it receives the
                // sub-bundle stored under the payload key, which may itself be null.
                if(((LifecycleHostFragment)this.extra).savedState != null) {
                    savedState = ((LifecycleHostFragment)this.extra).savedState.getBundle(((String)this.payload));
                }
                callback.onCreate(savedState);
            }

            // Each check rereads state, so a change made by a callback affects which later stages
            // run.
            if(((LifecycleHostFragment)this.extra).state >= 2) {
                ((LifecycleCallback)this.target).onStart();
            }

            if(((LifecycleHostFragment)this.extra).state >= 3) {
                ((LifecycleCallback)this.target).onResume();
            }

            if(((LifecycleHostFragment)this.extra).state >= 4) {
                ((LifecycleCallback)this.target).onStop();
            }

            if(((LifecycleHostFragment)this.extra).state >= 5) {
                ((LifecycleCallback)this.target).onDestroy();
            }
        }else {
            com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2)this.target;
            ConsumeListener consumeListener = (ConsumeListener)this.payload;
            ConsumeParams consumeParams = (ConsumeParams)this.extra;
            // Mode 0: the consume request's token is sent back with f_2.k so the listener can
            // match the answer to its request.
            client.f.logEvent(s0_2.m(24, 4, com.android.billingclient.api.f_2.k));
            String purchaseToken = consumeParams.purchaseToken;
            ((ConsumeResponseHandler)consumeListener).onConsumeResponse(com.android.billingclient.api.f_2.k, purchaseToken);
        }
    }
}
