// Stand-in for a Play Billing telemetry message (a failed billing call: reason, operation, code),
// under the renamed name the copied internals in app/billing/flow use.
package p5;

public final class d3_2 {
    public final int reason;
    public final int operation;
    public final int responseCode;

    public d3_2(int reason, int operation, int responseCode) {
        this.reason = reason;
        this.operation = operation;
        this.responseCode = responseCode;
    }

    @Override
    public String toString() {
        return "failure(reason=" + reason + ", operation=" + operation + ", code=" + responseCode + ")";
    }
}
