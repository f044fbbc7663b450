/* Stand-in for a renamed Google Analytics for Firebase (measurement) internal, which the copied code in app/billing/flow is written against. */
package measurement;

public class MeasurementPrefs {
    public final java.util.concurrent.atomic.AtomicLong sessionId = new java.util.concurrent.atomic.AtomicLong();

    public Consent consent() {
        return new Consent();
    }

    public boolean isSessionTimedOut(long now) {
        return true;
    }

    public static class Consent {
        public boolean isGranted(ConsentType type) {
            return false;
        }
    }
}
