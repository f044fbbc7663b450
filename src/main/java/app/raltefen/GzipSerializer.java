/*
 * Wraps another stream serializer so that everything it writes is gzip-compressed and everything
 * it reads is decompressed first.
 */
package app.raltefen;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipSerializer<ObjectType>
  implements StreamSerializer<ObjectType>
{
  public final StreamSerializer<Object> serializer;

  public GzipSerializer(BaseSerializer baseSerializer)
  {
    this.serializer = baseSerializer;
  }

  @Override
  public final void write(OutputStream stream, ObjectType object)
    throws IOException
  {
    GZIPOutputStream gzipStream = null;
    try
    {
      gzipStream = new GZIPOutputStream(stream);
      StreamSerializer<Object> serializer = this.serializer;
      // With no inner serializer or a null object, the output is an empty gzip stream of only
      // header and trailer.
      if (serializer != null)
      {
        if (object != null) {
          serializer.write(gzipStream, object);
        }
      }
      // Closing here writes the trailer and flushes, so a failure there reaches the caller.
      gzipStream.close();
    }
    finally
    {
      // Runs after the explicit close as well; closing the gzip stream also closes the caller's
      // stream.
      IoUtils.closeQuietly(gzipStream);
    }
  }

  @Override
  public final ObjectType read(InputStream stream)
    throws IOException
  {
    GZIPInputStream gzipStream = null;
    try
    {
      gzipStream = new GZIPInputStream(stream);
      StreamSerializer<Object> serializer = this.serializer;
      // Returns null when there is no inner serializer; the finally block then closes the caller's
      // stream along with the gzip wrapper.
      return serializer != null ? (ObjectType)serializer.read(gzipStream) : null;
    }
    finally
    {
      IoUtils.closeQuietly(gzipStream);
    }
  }
}
