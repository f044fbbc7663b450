/*
 * A two-mode Runnable. Mode 0 logs event 24 with code 3 and answers a BillingResultHandler with
 * f_2.k. Mode 1 hands a ServiceRequest to the measurement service, after checks that must pass in
 * order.
 */
package app.billing.flow;

import androidx.lifecycle.s0_2;

import gmscommon.ArgumentChecks;

import measurement.MeasurementService;
import measurement.ServiceRequest;
import measurement.ServiceRunner;

public final class TaskDispatchRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object payload;

    public TaskDispatchRunnable(com.android.billingclient.api.a_2 target, BillingResultHandler payload) {
        this.mode = 0;
        this.target = target;
        this.payload = payload;
    }

    public TaskDispatchRunnable(ServiceRunner payload, ServiceRequest target) {
        this.mode = 1;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final  void run() {
        int currentMode = this.mode;
        if(currentMode != 0) {
            ((ServiceRunner)this.payload).service.checkReady();
            MeasurementService service = ((ServiceRunner)this.payload).service;
            ServiceRequest request = (ServiceRequest)this.target;
            service.worker().checkOnWorkerThread();
            service.checkInitialized();
            ArgumentChecks.requireNotNull(request.requestKey);
            service.handleRequest(request);
        }else {
            com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2)this.target;
            // The constructor only accepts BillingResultHandler, so the cast below succeeds.
            ConsumeResultListener resultListener = (ConsumeResultListener)this.payload;
            client.f.logEvent(s0_2.m(24, 3, com.android.billingclient.api.f_2.k));
            ((BillingResultHandler)resultListener).onResult(com.android.billingclient.api.f_2.k);
        }
    }
}
