/*
 * Wraps a byte payload with a random identifier and supplies the file-backed store and stream
 * format used to persist such blocks. createStore names the file from a fixed prefix plus a suffix
 * and gives FileStore a factory that builds a BlockSerializer for the requested length-prefix
 * size. BlockSerializer writes a length, the bytes and a zero trailer, and reads them back without
 * closing the caller's stream.
 */
package app.raltefen;

import app.billing.flow.FileStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public final class SenderBlock
{
  public String id = null;
  public byte[] data = null;

  public SenderBlock() {}

  public static FileStore createStore(String suffix)
  {
    // A null suffix becomes the text "null" through String.valueOf, so it still yields a file
    // name.
    File file = com.google.gson.internal.AppGlobals.agentContext.getFileStreamPath(".yflurrydatasenderblock." + String.valueOf(suffix));
    SerializerFactory factory = new SerializerFactory<SenderBlock>()
    {
      @Override
      public final StreamSerializer<SenderBlock> create(int prefixSize)
      {
        return new SenderBlock.BlockSerializer(prefixSize);
      }
    };
    return new FileStore(file, ".yflurrydatasenderblock.", 2, factory);
  }

  public SenderBlock(byte[] data)
  {
    // The id is not part of the serialized form, so blocks read back by BlockSerializer have a
    // null id.
    this.id = UUID.randomUUID().toString();
    this.data = data;
  }

  public static final class BlockSerializer
    implements StreamSerializer
  {
    // 1 selects a short length prefix, anything else an int prefix
    public int prefixSize;

    public BlockSerializer(int prefixSize)
    {
      this.prefixSize = prefixSize;
    }

    @Override
    public final void write(OutputStream stream, Object object)
      throws IOException
    {
      SenderBlock block = (SenderBlock)object;
      if (block != null)
      {
        BlockWriter writer = new BlockWriter(stream);
        // block.data must be non-null here. For a 3-byte payload with prefix size 1 the output is
        // 2 length bytes, 3 data bytes and 2 zero bytes, 7 in all.
        int length = block.data.length;
        if (this.prefixSize == 1) {
          // A short prefix keeps only 16 bits, so this mode reads lengths back as written only up
          // to 32767.
          writer.writeShort(length);
        } else {
          writer.writeInt(length);
        }
        writer.write(block.data);
        // Two zero bytes end each record; read consumes them without checking their value.
        writer.writeShort(0);
        writer.flush();
      }
    }

    @Override
    public final Object read(InputStream stream)
      throws IOException
    {
      // The reader wraps the stream without owning it, so returning or failing here leaves the
      // caller's stream open for further records.
      DataInputStream reader = new BlockReader(stream);
      SenderBlock block = new SenderBlock();
      int length;
      if (this.prefixSize == 1) {
        length = reader.readShort();
      } else {
        length = reader.readInt();
      }
      // A zero length returns null, so a block with empty data is written but reads back as null.
      if (length == 0) {
        return null;
      }
      block.data = new byte[length];
      reader.readFully(block.data);
      reader.readUnsignedShort();
      return block;
    }

    // Leaves the underlying stream open when closed
    public static final class BlockReader
      extends DataInputStream
    {
      public BlockReader(InputStream stream)
      {
        super(stream);
      }

      @Override
      public final void close() {}
    }

    // Leaves the underlying stream open when closed
    public static final class BlockWriter
      extends DataOutputStream
    {
      public BlockWriter(OutputStream stream)
      {
        super(stream);
      }

      @Override
      public final void close() {}
    }
  }
}
