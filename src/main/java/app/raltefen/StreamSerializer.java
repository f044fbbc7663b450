/*
 * Writes one object to a byte stream and reads one back; either call may throw IOException.
 */
package app.raltefen;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface StreamSerializer<T> {
    void write(OutputStream stream, T object) throws IOException;

    T read(InputStream stream) throws IOException;
}
