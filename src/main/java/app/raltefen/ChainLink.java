/*
 * A chain link takes an error report and answers with an int.
 */
package app.raltefen;

/**
 * A link of the report chain.
 */
public interface ChainLink {
    int reportError(ErrorReport errorReport);
}
