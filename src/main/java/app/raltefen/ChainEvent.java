/*
 * Base of everything the report chain carries; Event implements process() by stamping the time.
 */
package app.raltefen;

/**
 * Something that moves along the report chain. process() readies it and may run more than once.
 */
public abstract class ChainEvent {
    public abstract void process();
}
