/*
 * One Runnable serving six unrelated jobs, picked by mode. The two constructors differ only in
 * argument order. run() casts target and payload to the types each mode expects, so mismatched
 * arguments fail with ClassCastException only when the runnable runs. Mode 0 is the
 * purchases-query timeout that BillingOperations passes to billingClient.o. The other modes cover
 * ad video metadata, video commands, active-view messages, ad errors and session-id lookup.
 */
package app.billing.flow;

import adsinternal.ActiveViewReporter;
import adsinternal.AdFlag;
import adsinternal.AdFlags;
import adsinternal.AdRequestTask;
import adsinternal.AdWebView;
import adsinternal.EventDispatcher;
import adsinternal.PlayerListener;
import adsinternal.PlayerView;
import adsinternal.VideoCommandHandler;
import adsinternal.VideoFormat;
import adsinternal.VideoPlayerHolder;

import android.os.RemoteException;

import androidx.lifecycle.s0_2;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zze;

import java.util.HashMap;
import java.util.Map;

import measurement.ConsentType;
import measurement.MeasurementComponent;
import measurement.MeasurementFlags;
import measurement.MeasurementPrefs;
import measurement.SessionTracker;

import measurementapi.FeatureFlags;
import measurementapi.FlagSource;
import measurementapi.ResultCallback;

import org.json.JSONObject;

import playbilling.FixedList;
import playbilling.ListBase;
import playbilling.ListFactory;

public final class MultiTaskRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object payload;

    public MultiTaskRunnable(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Same fields as the other constructor, with payload taken first and mode last.
     */
    public MultiTaskRunnable(Object payload, Object target, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final  void run() {
        int currentMode = this.mode;
        switch(currentMode) {
            // Logs event 24 with code 9 and answers the purchases listener with f_2.k and the
            // shared empty FixedList.
            case 0: {
                com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2)this.target;
                BillingResultListener resultListener = (BillingResultListener)this.payload;
                client.f.logEvent(s0_2.m(24, 9, com.android.billingclient.api.f_2.k));
                ListFactory factory = ListBase.FACTORY;
                FixedList emptyList = FixedList.EMPTY;
                ((PurchasesResultListener)resultListener).onPurchasesResult(com.android.billingclient.api.f_2.k, emptyList);
                return;
            }
            // Metadata is sent only when the VIDEO_METADATA_ENABLED flag is on and both the view
            // from adViewRef and the format are non-null. Each value is stored as a string; a 1920
            // by 1080 format, for example, gives a resolution of "1920x1080".
            case 1: {
                PlayerListener playerListener = (PlayerListener)((VideoPlayerHolder)this.payload).listener;
                VideoFormat format = (VideoFormat)this.target;
                EventDispatcher dispatcher = (AdWebView)((PlayerView)playerListener).adViewRef.get();
                AdFlag flag = AdFlags.VIDEO_METADATA_ENABLED;
                if((Boolean) zzba.zzc().get(flag) && dispatcher != null && format != null) {
                    HashMap metadata = new HashMap();
                    metadata.put("frameRate", String.valueOf(format.frameRate));
                    metadata.put("bitRate", String.valueOf(format.bitrate));
                    metadata.put("resolution", format.width + "x" + format.height);
                    metadata.put("videoMime", format.mimeType);
                    metadata.put("videoSampleMime", format.sampleMimeType);
                    metadata.put("videoCodec", format.codecs);
                    dispatcher.dispatchEvent("onMetadataEvent", metadata);
                }

                return;
            }
            // Forwards the payload map unchanged as a pubVideoCmd event.
            case 2: {
                ((VideoCommandHandler)this.target).eventSink.dispatchEvent("pubVideoCmd", ((Map)this.payload));
                return;
            }
            // Sends the JSON payload as an AFMA_updateActiveView message.
            case 3: {
                ((ActiveViewReporter)this.target).messageSink.sendMessage("AFMA_updateActiveView", ((JSONObject)this.payload));
                return;
            }
            // Passes the zze payload to the request state's listener as an error.
            case 4: {
                ((AdRequestTask)this.target).state.listener.onError(((zze)this.payload));
                return;
            }
            // Any mode above 4 lands here and looks up the current session id for a
            // ResultCallback.
            default: {
                SessionTracker sessions = ((MeasurementComponent)this.payload).core.sessions();
                ((FeatureFlags) FlagSource.INSTANCE.supplier.get()).read();
                Long sessionId = null;
                // An id is found only when the SESSION_ID_ENABLED flag is on and analytics storage
                // consent is granted. The session must also not be timed out against the current
                // wall-clock time, and the stored id must be non-zero. Otherwise sessionId stays
                // null.
                if(sessions.core.config.isFlagEnabled(null, MeasurementFlags.SESSION_ID_ENABLED)) {
                    if(!sessions.core.prefs().consent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        sessions.core.logger().verbose.log("Analytics storage consent denied; will not get session id");
                    }else {
                        MeasurementPrefs prefs = sessions.core.prefs();
                        sessions.core.clock.getClass();
                        if(!prefs.isSessionTimedOut(System.currentTimeMillis()) && sessions.core.prefs().sessionId.get() != 0L) {
                            sessionId = Long.valueOf(sessions.core.prefs().sessionId.get());
                        }
                    }
                }else {
                    sessions.core.logger().verbose.log("getSessionId has been disabled.");
                }

                // A found id goes out through the results dispatcher. Otherwise the callback gets
                // null directly, and a RemoteException from it is logged rather than thrown.
                if(sessionId != null) {
                    ((MeasurementComponent)this.payload).core.results().sendLong(((ResultCallback)this.target), sessionId);
                    return;
                }else {
                    try {
                        ((ResultCallback)this.target).onResult(null);
                    }catch(RemoteException e) {
                        ((MeasurementComponent)this.payload).core.logger().error.logWithCause(e, "getSessionId failed with exception");
                    }
                }

                return;
            }
        }
    }
}
