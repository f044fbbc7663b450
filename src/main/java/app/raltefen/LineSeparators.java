/*
 * Reads the platform line separator once, at class initialization.
 */
package app.raltefen;

public final class LineSeparators {
    public static final String lineSeparator;

    static {
        lineSeparator = System.getProperty("line.separator");
    }
}
