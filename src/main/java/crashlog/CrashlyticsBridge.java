/*
 * Forwards Crashlytics calls to a delegate held in an AtomicReference, and gives fallback answers
 * while that reference is null: lookup returns the shared NoOp session and both checks return
 * false. Log calls are not dropped in that state; each is queued as a DeferredLog listener on the
 * provider.
 */
package crashlog;

import android.util.Log;

import com.applovin.exoplayer2.callbacks.f0_2;

import java.util.concurrent.atomic.AtomicReference;

import events.EventBus;

import deferred.Provider;

import model.LogDetails;

public final class CrashlyticsBridge implements CrashlyticsDelegate {

	public static final NoOp noOpSession = new NoOp();

	public final Provider<CrashlyticsDelegate> provider;

	public final AtomicReference<CrashlyticsDelegate> delegate = new AtomicReference<>(null);

	public CrashlyticsBridge(Provider<CrashlyticsDelegate> provider) {
		this.provider = provider;
		// The provider must also be an EventBus, or this cast throws ClassCastException.
		Provider.ProviderListener listener = new f0_2(this);
		((EventBus) provider).subscribe(listener);
	}

	@Override
	public CrashlyticsSession lookup(String sessionId) {
		CrashlyticsDelegate instance = delegate.get();
		return instance == null ? noOpSession : instance.lookup(sessionId);
	}

	@Override
	public void log(final String tag, final String message, final long timestamp, final LogDetails details) {
		Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
		// Each message becomes its own listener, so the delegate receives it when the provider
		// invokes that listener with a handle.
		Provider.ProviderListener listener = new DeferredLog(tag, message, timestamp, details);
		((EventBus) provider).subscribe(listener);
	}

	@Override
	public boolean isReady() {
		CrashlyticsDelegate instance = delegate.get();
		return instance != null && instance.isReady();
	}

	@Override
	public boolean isEnabledFor(final String sessionId) {
		CrashlyticsDelegate instance = delegate.get();
		return instance != null && instance.isEnabledFor(sessionId);
	}

	public static final class NoOp implements CrashlyticsSession {
	}
}
