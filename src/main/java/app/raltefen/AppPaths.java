/*
 * Gives the agent's data directory path from the agent context held in AppGlobals.
 */
package app.raltefen;

public final class AppPaths {
    /**
     * The agent's data directory: the app's files directory.
     */
    public static String getPath() {
        return com.google.gson.internal.AppGlobals.agentContext.getFilesDir().getPath();
    }
}
