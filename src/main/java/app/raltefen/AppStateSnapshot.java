/*
 * A mutable string map of app state attributes, shared by reference with whoever holds the
 * snapshot.
 */
package app.raltefen;

import java.util.HashMap;
import java.util.Map;

/**
 * App state attributes as reported.
 */
public class AppStateSnapshot {
    public final Map<String, String> attributes = new HashMap<>();
}
