/*
 * Logs at priority 2, Log.VERBOSE, which the default INFO threshold drops.
 */
package diagnostics;

import core.Logger;

public final class Diagnostics {
    /**
     * Logs the result code of a chain dispatch: 1 delivered, 2 refused, 3 queued.
     */
    public static void log(int code) {
        Logger.log(2, "Chain dispatch result: " + code);
    }
}
