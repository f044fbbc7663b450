package crashlog;

import android.util.Log;

import com.applovin.exoplayer2.callbacks.f0_2;

import java.util.concurrent.atomic.AtomicReference;

import events.EventBus;

import deferred.Provider;

import model.LogDetails;

/**
 * Until delegate is set, lookups return the shared no-op session, and isReady and isEnabledFor
 * report false.
 */
public final class CrashlyticsBridge implements CrashlyticsDelegate {

	public static final NoOp noOpSession = new NoOp();

	public final Provider<CrashlyticsDelegate> provider;

	public final AtomicReference<CrashlyticsDelegate> delegate = new AtomicReference<>(null);

	public CrashlyticsBridge(Provider<CrashlyticsDelegate> provider) {
		this.provider = provider;
		{
			CrashlyticsBridge self = this;
			// The provider must also be an EventBus, or this cast throws ClassCastException during
			// construction.
			Provider.ProviderListener listener = new f0_2(self);
			((EventBus) provider).subscribe(listener);
		}
	}

	@Override
	public CrashlyticsSession lookup(String str) {
		CrashlyticsDelegate instance = delegate.get();
		return instance == null ? noOpSession : instance.lookup(str);
	}

	@Override
	public void log(final String tag, final String message, final long timestamp, final LogDetails details) {
		String TAG = "FirebaseCrashlytics";
		Log.isLoggable(TAG, 2);
		{
			Provider<CrashlyticsDelegate> provider = this.provider;
			// Log entries always go to the provider as a DeferredLog, never to delegate, so this
			// call works even while delegate is null.
			Provider.ProviderListener listener = new DeferredLog(tag, message, timestamp, details);
			((EventBus) provider).subscribe(listener);
		}
	}

	@Override
	public boolean isReady() {
		CrashlyticsDelegate instance = delegate.get();
		return instance != null && instance.isReady();
	}

	@Override
	public boolean isEnabledFor(final String reqType) {
		CrashlyticsDelegate instance = delegate.get();
		return instance != null && instance.isEnabledFor(reqType);
	}

	public static final class NoOp implements CrashlyticsSession {
	}
}
