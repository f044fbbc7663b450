/*
 * An interface that declares no methods, so implementing it adds no obligations.
 */
package app.raltefen;

public interface StartupListener {
}
