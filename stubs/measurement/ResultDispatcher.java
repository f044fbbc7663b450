/* Stand-in for a renamed Google Analytics for Firebase (measurement) internal, which the copied code in app/billing/flow is written against. */
package measurement;

public class ResultDispatcher {
    public void sendBoolean(measurementapi.ResultCallback callback, boolean value) {
    }

    public void sendLong(measurementapi.ResultCallback callback, long value) {
    }
}
