package app.raltefen;

/**
 * Work that a queue runs after the tasks queued before it.
 */
public abstract class Job implements Runnable {
}
