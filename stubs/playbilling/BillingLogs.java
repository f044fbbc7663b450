// Stand-in for Play Billing's internal logging and response-bundle helpers.
package playbilling;

import android.os.Bundle;
import android.util.Log;

public final class BillingLogs {
    public static int logLevel = 5;

    public static int responseCode(Bundle bundle, String tag) {
        if (bundle == null) {
            Log.w(tag, "Unexpected null bundle received!");
            return 6;
        }
        // A missing RESPONSE_CODE gives 6 here; Play Billing assumes 0 (OK).
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    public static String debugMessage(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void verbose(String tag, String message) {
        if (Log.isLoggable(tag, Log.VERBOSE)) Log.v(tag, message);
    }
}
