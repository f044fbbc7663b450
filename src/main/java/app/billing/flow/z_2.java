/*
 * a passes each message to PayloadMapper.MAPPER.apply and discards the return value; nothing else
 * happens to the message here.
 */
package app.billing.flow;

import android.content.Context;

import p5.t3_2;

/**
 * Transport of billing telemetry. No telemetry endpoint is configured, so each message is encoded
 * and dropped.
 */
public final class z_2 {
    public final Context context;

    public z_2(Context context) {
        this.context = context;
    }

    public final void a(t3_2 message) {
        PayloadMapper.MAPPER.apply(message);
    }
}
