package callbacks;

/**
 * What runs once an interstitial has closed, failed or was not there to show.
 */
public interface CompletionAction extends Runnable {
}
