/* Stand-in for a renamed Google Analytics for Firebase (measurement) internal, which the copied code in app/billing/flow is written against. */
package measurement;

public class ServiceRunner {
    public MeasurementService service;
}
