/*
 * Process-wide agent settings reached through getInstance. The instance is created lazily under a
 * lock, so only one exists.
 */
package tracking;

/**
 * The agent's settings: the API key it was started with and the key it reports under.
 */
public final class AgentConfig {
    public static AgentConfig instance;

    public String apiKey;
    public String activeKey;
    /** How long a session may stay in the background before it is finalized, in ms. */
    public long sessionTimeout = 10000L;
    /**
     * False until SessionsTask sets it.
     */
    public boolean includeBackgroundSessions;

    public static synchronized AgentConfig getInstance() {
        if (instance == null) {
            instance = new AgentConfig();
        }
        return instance;
    }
}
