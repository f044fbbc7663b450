/* Stand-in for a renamed Google Analytics for Firebase (measurement) internal, which the copied code in app/billing/flow is written against. */
package measurement;

public class MeasurementService {
    public void checkReady() {
    }

    public MeasurementService worker() {
        return this;
    }

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    public void handleRequest(ServiceRequest request) {
    }
}
