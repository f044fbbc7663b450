// Stand-in for Play Billing's telemetry log message (client info plus one event), under the renamed
// name the copied internals in app/billing/flow use; b() gives its bytes.
package p5;

import java.nio.charset.StandardCharsets;

public final class t3_2 {
    public l3_2 info;
    public Object event;

    public static m0_2 l() {
        return new m0_2();
    }

    public static void o(t3_2 message, l3_2 info) {
        message.info = info;
    }

    public static void p(t3_2 message, d3_2 event) {
        message.event = event;
    }

    public static void k(t3_2 message, g3_2 event) {
        message.event = event;
    }

    public byte[] b() {
        return (info + " " + event).getBytes(StandardCharsets.UTF_8);
    }
}
