package app.raltefen;

/**
 * The app state the monitor keeps and refreshes.
 */
public final class AppStateInfo extends AppStateSnapshot {
}
