package ads2;

/**
 * Retries showing the native ad with the next attempt number.
 */
public final class AdRetryTask implements Runnable {

	public AdRetryTask(NativeAdViewHolder owner, int attempt) {
		holder = owner;
		this.attempt = attempt;
	}

	public final NativeAdViewHolder holder;
	public final int                attempt;

	/**
	 * The attempt number is incremented first, so every retry counts toward showAd's limit.
	 */
	@Override
	public final void run() {
		holder.showAd(attempt + 1);
	}
}
