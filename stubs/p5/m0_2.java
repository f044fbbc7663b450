// Stand-in for the builder of Play Billing's telemetry log message t3_2: d() readies the message in
// field d, b() returns it.
package p5;

public final class m0_2 {
    public final t3_2 d = new t3_2();

    public void d() {
    }

    public Object b() {
        return d;
    }
}
