/* Stand-in for a renamed Google Analytics for Firebase (measurement) internal, which the copied code in app/billing/flow is written against. */
package measurement;

public class MeasurementCore {
    public Boolean enabled;
    public Object clock = new Object();
    public Config config = new Config();

    public SessionTracker sessions() {
        return new SessionTracker(this);
    }

    public MeasurementPrefs prefs() {
        return new MeasurementPrefs();
    }

    public Logger logger() {
        return new Logger();
    }

    public ResultDispatcher results() {
        return new ResultDispatcher();
    }

    public static class Config {
        public boolean isFlagEnabled(String appId, Object flag) {
            return false;
        }
    }

    public static class Logger {
        public final Channel verbose = new Channel();
        public final Channel error = new Channel();
    }

    public static class Channel {
        public void log(String message) {
        }

        public void logWithCause(Throwable cause, String message) {
        }
    }
}
