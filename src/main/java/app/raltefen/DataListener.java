/*
 * Marker interface with no methods for data listeners.
 */
package app.raltefen;

public interface DataListener {
}
