/*
 * Holds a mutable, process-wide bit mask of performance metrics, with the cold start bit set by
 * default.
 */
package shared;

public final class PerformanceConfig {
    /** Performance metrics the agent measures, as bits; 16 is the cold start. */
    public static int flags = 16;
}
