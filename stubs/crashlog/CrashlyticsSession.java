// Stand-in for Firebase Crashlytics' native-component interfaces (firebase-crashlytics is not served on
// Maven Central), under the renamed names crashlog/ uses: a session's native files.
package crashlog;

public interface CrashlyticsSession {
}
