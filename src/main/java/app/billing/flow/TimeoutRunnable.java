/*
 * A two-mode Runnable. Mode 0 cancels a Future that is still pending, then runs an optional
 * fallback action. Mode 1 reports to a ResultCallback whether the measurement core is enabled.
 */
package app.billing.flow;

import android.util.Log;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.concurrent.Future;

import measurement.MeasurementCore;
import measurement.ResultDispatcher;

import measurementapi.ResultCallback;

import playbilling.BillingLogs;

public final class TimeoutRunnable implements Runnable {
    public final int mode;
    public final Object task;
    public final Object payload;

    public TimeoutRunnable(Future task, Runnable payload) {
        this.mode = 0;
        this.task = task;
        this.payload = payload;
    }

    public TimeoutRunnable(AppMeasurementDynamiteService payload, ResultCallback task) {
        this.mode = 1;
        this.payload = payload;
        this.task = task;
    }

    @Override
    public final  void run() {
        boolean measurementEnabled = true;
        int currentMode = this.mode;
        if(currentMode != 0) {
            ResultDispatcher dispatcher = ((AppMeasurementDynamiteService)this.payload).c.results();
            ResultCallback callback = (ResultCallback)this.task;
            MeasurementCore core = ((AppMeasurementDynamiteService)this.payload).c;
            // A null enabled value counts as disabled; only an explicit true is reported as
            // enabled.
            if(core.enabled == null || !((boolean)core.enabled)) {
                measurementEnabled = false;
            }

            dispatcher.sendBoolean(callback, measurementEnabled);
        }else {
            Future timeoutTask = (Future)this.task;
            Runnable action = (Runnable)this.payload;
            // Only a future that is neither done nor cancelled is cancelled, with interruption.
            // Only then does the action run, so a task that finished in time never triggers the
            // fallback answer.
            if(!timeoutTask.isDone() && !timeoutTask.isCancelled()) {
                timeoutTask.cancel(true);
                int logLevel = BillingLogs.logLevel;
                int logcat = Log.isLoggable("BillingClient", 5) ? 1 : 0;
                // With a null action, the future is cancelled and nothing else happens.
                if(action != null) {
                    action.run();
                }
            }
        }
    }
}
