/* Stand-in for a renamed Google Analytics for Firebase (measurement) internal, which the copied code in app/billing/flow is written against. */
package measurement;

public class SessionTracker {
    public final MeasurementCore core;

    public SessionTracker(MeasurementCore core) {
        this.core = core;
    }
}
