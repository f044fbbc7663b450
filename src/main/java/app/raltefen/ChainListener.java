package app.raltefen;

/**
 * What a chain link is attached with; see ChainedTask.ChildListener.
 */
public interface ChainListener {
}
