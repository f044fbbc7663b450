/* Stand-in for a renamed Google Play services internal, which the copied code in app/billing/flow is written against. */
package gmscommon;

public final class ArgumentChecks {
    public static <T> T requireNotNull(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }
}
