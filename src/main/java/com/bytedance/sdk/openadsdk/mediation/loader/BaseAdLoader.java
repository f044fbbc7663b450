/*
 * Shared plumbing for the per-format ad loaders. Each subclass implements loadAd, passes its
 * finished BiddingResult to postResult, and uses the static helpers to build adapter extras.
 * postResult checks whether it is running on the main looper to choose between direct delivery and
 * a task on AdExecutor. Both routes end in deliverResult, which reports the first success and then
 * invokes the caller's callback. The callbackSent flag belongs to the loader instance, so a loader
 * reused for several loads reports only once.
 */
package com.bytedance.sdk.openadsdk.mediation.loader;

import android.os.Bundle;
import android.os.Looper;

import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdapter;
import com.bytedance.sdk.openadsdk.mediation.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.mediation.callback.AdResultCallback;
import com.bytedance.sdk.openadsdk.mediation.request.BiddingResult;
import com.bytedance.sdk.openadsdk.mediation.request.AdRequestBuilder;
import com.bytedance.sdk.openadsdk.mediation.executor.AdExecutor;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public abstract class BaseAdLoader<T extends PAGMAdConfiguration> {

    /**
     * Set when the first successful result is reported, and never reset in this class. Later
     * successes on the same instance skip AdEventReporter but still reach the callback.
     */
    public AtomicBoolean callbackSent = new AtomicBoolean(false);


    public abstract void loadAd(
            AdRequestBuilder requestBuilder,
            AdResultCallback<BiddingResult> callback
    );

    /**
     * Static bridge that lets the runnable in postResult call the private deliverResult of the
     * given loader.
     */
    public static void deliverOnMain(BaseAdLoader result, AdResultCallback callback,  boolean success, BiddingResult result1) {
        result.deliverResult(callback, success, result1);
    }

    private void deliverResult(AdResultCallback<BiddingResult> callback,boolean success, BiddingResult result) {
        // only the first successful load of this loader is reported
        if (success && !callbackSent.get()) {
            callbackSent.set(true);
            AdEventReporter.report(result);
        }
        // Failures are never sent to AdEventReporter. Each call ends in exactly one of onSuccess
        // or onFailure.
        if (success) {
            callback.onSuccess(result);
        } else {
            callback.onFailure(result);
        }
    }

    public void postResult(AdResultCallback<BiddingResult> callback,final boolean success, final BiddingResult result) {
        // results arriving on the main thread are handed over to a worker thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The runnable, named pagm_adnCallback, captures the callback, flag and result, so
            // delivery happens after postResult has already returned.
            AdExecutor.execute(new NamedRunnable("pagm_adnCallback") {
                @Override
                public void run() {
                    deliverOnMain(BaseAdLoader.this, callback,success, result);
                }
            });
        } else {
            // Off the main looper the callback runs synchronously on the calling thread, before
            // postResult returns.
            deliverResult(callback,success, result);
        }
    }


    /**
     * Returns the nested bundle stored in the slot's network extras under the adapter's fully
     * qualified runtime class name. When the slot has no extras, or no entry for that adapter, it
     * returns a new empty Bundle, so it never returns null.
     */
    public static Bundle getAdapterExtras(PAGMAdapter adapter, AdSlot slot) {
        Bundle networkExtrasBundle = slot.getNetworkExtrasBundle();
        if (networkExtrasBundle == null) {
            return new Bundle();
        } else {
            Bundle bundle = networkExtrasBundle.getBundle(adapter.getClass().getName());
            if (bundle != null) {
                return bundle;
            } else {
                return new Bundle();
            }
        }
    }


    /**
     * Turns a flat JSON object string into a Bundle of strings. Null input gives an empty Bundle.
     * Each top-level key maps to the text getString returns for its value, so {"a":1} yields
     * a="1".
     */
    public static Bundle parseExtras(String json) {
        try {
            // This bundle is returned only when json is null. A non-null string fills the separate
            // extras bundle instead.
            Bundle bundle = new Bundle();
            if (json != null){
                JSONObject jsonObject = new JSONObject(json);
                Bundle extras = new Bundle();
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()){
                    String key = iterator.next();
                    extras.putString( key,jsonObject.getString(key));
                }
                return extras;
            }
            return bundle;
        }catch (Throwable e){
            // malformed JSON yields null
        }
        return null;
    }
}
