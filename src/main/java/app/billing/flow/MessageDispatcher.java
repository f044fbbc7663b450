/*
 * Either routes calls to handlers or wraps billing log events, depending on which constructor
 * built it. The no-argument form maps string codes to o5.w_2 handlers and keeps an f0_2 fallback,
 * which dispatch uses. The (Context, l3_2) form pairs an info record with a z_2 sink, and the
 * logging methods wrap that info and an event into a t3_2 and send it to the sink.
 */
package app.billing.flow;

import android.content.Context;
import android.util.Log;

import i5.ls1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import o5.x4_2;

import p5.d3_2;
import p5.g3_2;
import p5.l3_2;
import p5.t3_2;

public final class MessageDispatcher {
    /**
     * This is a HashMap of handlers under the no-argument constructor and an l3_2 under the other;
     * each method casts it to the type it expects.
     */
    public final Object first;
    public final Object second;

    /**
     * A handler registered later replaces an earlier one that shares a code.
     */
    public MessageDispatcher() {
        this.first = new HashMap();
        this.second = new o5.f0_2();
        registerHandler(new o5.v_2());
        registerHandler(new o5.x_2());
        registerHandler(new o5.y());
        registerHandler(new o5.b0_2());
        registerHandler(new o5.d0());
        registerHandler(new o5.e0());
        registerHandler(new o5.g0_2());
    }

    public final o5.p_2 dispatch(ls1 scope, o5.p_2 value) {
        x4_2.c(scope);
        if (value instanceof o5.q_2) {
            o5.q_2 call = (o5.q_2) value;
            ArrayList arrayList = call.d;
            String str = call.c;
            // A name with no registered handler falls through to the f0_2 default, and a value
            // that is not a q_2 is returned unchanged.
            return (((HashMap) this.first).containsKey(str) ? (o5.w_2) ((HashMap) this.first).get(str) : (o5.f0_2) this.second).a(str, scope, arrayList);
        }
        return value;
    }

    /**
     * Any Throwable, including a ClassCastException on an instance from the no-argument
     * constructor, is caught, so logging failures never reach the caller.
     */
    public final void logEvent(d3_2 event) {
        try {
            p5.m0_2 builder = t3_2.l();
            l3_2 info = (l3_2) this.first;
            if (info != null) {
                builder.d();
                t3_2.o((t3_2) builder.d, info);
            }
            builder.d();
            t3_2.p((t3_2) builder.d, event);
            ((z_2) this.second).a((t3_2) builder.b());
        } catch (Throwable unused) {
            int level = p5.t_2.a;
            Log.isLoggable("BillingLogger", 5);
        }
    }

    public final void registerHandler(o5.w_2 handler) {
        Iterator it = ((ArrayList) handler.a).iterator();
        while (it.hasNext()) {
            // Keys are the decimal form of each h0_2's code c, so 42 becomes "42" and is matched
            // against q_2 call names in dispatch.
            String num = Integer.valueOf(((o5.h0_2) it.next()).c).toString();
            ((HashMap) this.first).put(num, handler);
        }
    }

    public final void logPurchaseEvent(g3_2 event) {
        try {
            p5.m0_2 builder = t3_2.l();
            l3_2 info = (l3_2) this.first;
            if (info != null) {
                builder.d();
                t3_2.o((t3_2) builder.d, info);
            }
            builder.d();
            t3_2.k((t3_2) builder.d, event);
            ((z_2) this.second).a((t3_2) builder.b());
        } catch (Throwable unused) {
            int level = p5.t_2.a;
            Log.isLoggable("BillingLogger", 5);
        }
    }

    public MessageDispatcher(Context context, l3_2 info) {
        this.second = new z_2(context);
        this.first = info;
    }
}
