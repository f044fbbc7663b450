package app.billing.flow;

/**
 * Listener type of a consume request; its callback is in ConsumeResponseHandler.
 */
public interface ConsumeListener {
}
