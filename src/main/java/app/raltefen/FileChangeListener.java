/*
 * Marker interface with no methods, held by FileWatcher.
 */
package app.raltefen;

public interface FileChangeListener {
}
