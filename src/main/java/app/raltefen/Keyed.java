package app.raltefen;

/**
 * A task that TaskScheduler can group by key.
 */
public interface Keyed {
}
