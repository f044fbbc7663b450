/*
 * Holds the session data in one lazily created, synchronized singleton.
 */
package app.raltefen;

public final class AppCore {
    public static AppCore instance;

    public final SessionData sessionData = new SessionData();

    public static synchronized AppCore getInstance() {
        if (instance == null) {
            instance = new AppCore();
        }
        return instance;
    }
}
