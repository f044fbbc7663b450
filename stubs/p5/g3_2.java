// Stand-in for a Play Billing telemetry message (a successful billing call), under the renamed name
// the copied internals in app/billing/flow use.
package p5;

public final class g3_2 {
    public final int operation;

    public g3_2(int operation) {
        this.operation = operation;
    }

    @Override
    public String toString() {
        return "success(operation=" + operation + ")";
    }
}
