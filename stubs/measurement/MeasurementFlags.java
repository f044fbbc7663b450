/* Stand-in for a renamed Google Analytics for Firebase (measurement) internal, which the copied code in app/billing/flow is written against. */
package measurement;

public final class MeasurementFlags {
    public static final Object SESSION_ID_ENABLED = "session_id_enabled";
}
