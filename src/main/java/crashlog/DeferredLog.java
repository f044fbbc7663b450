/*
 * Captures one log call's arguments and replays them onto the CrashlyticsDelegate that the
 * provider handle yields; the handle's value must be a CrashlyticsDelegate, or the cast throws.
 */
package crashlog;

import deferred.Provider;
import deferred.ProviderHandle;
import model.LogDetails;

public final class DeferredLog implements Provider.ProviderListener {

	public final String tag, message;
	public final long timestamp;
	public final LogDetails details;

	@Override
	public final void invoke(ProviderHandle handle) {
		((CrashlyticsDelegate) handle.get()).log(tag, message, timestamp, details);
	}

	public DeferredLog(String tag, String message, long timestamp, LogDetails details) {
		this.tag = tag;
		this.message = message;
		this.timestamp = timestamp;
		this.details = details;
	}
}
