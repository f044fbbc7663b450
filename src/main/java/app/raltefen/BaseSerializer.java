/*
 * Raw byte-array serializer, used as the inner layer when DataSender gzips its upload body.
 */
package app.raltefen;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a byte array as it is and reads the rest of a stream back as one.
 */
public class BaseSerializer implements StreamSerializer<Object> {
    @Override
    public void write(OutputStream stream, Object object) throws IOException {
        // The object must be a byte[]; anything else fails the cast.
        stream.write((byte[]) object);
    }

    @Override
    public Object read(InputStream stream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int read;
        // Reads until read() returns -1 at the end of the stream; the loop also stops on a
        // zero-length read.
        while ((read = stream.read(buffer)) > 0) {
            bytes.write(buffer, 0, read);
        }
        return bytes.toByteArray();
    }
}
