// Stand-in for Firebase Crashlytics' native-component interfaces (firebase-crashlytics is not served on
// Maven Central), under the renamed names crashlog/ uses.
package crashlog;

import model.LogDetails;

public interface CrashlyticsDelegate {
    CrashlyticsSession lookup(String sessionId);

    void log(String tag, String message, long timestamp, LogDetails details);

    boolean isReady();

    boolean isEnabledFor(String sessionId);
}
