/* Stand-in for a renamed Google Analytics for Firebase (measurement) internal, which the copied code in app/billing/flow is written against. */
package measurementapi;

public final class FlagSource {
    public static final FlagSource INSTANCE = new FlagSource();
    public final java.util.function.Supplier<Object> supplier = () -> (FeatureFlags) () -> {
    };
}
