/*
 * Marker interface with no methods, extended by callbacks such as EngineCallback.
 */
package app.raltefen;

public interface Callback {
}
