package unnamed;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * Reads the records of the app's binary stores (bookmarks, saved pages, search engines, cards):
 * big-endian numbers straight from the stream, strings and fields with a 2-byte length before them.
 * {@code input} and {@code stream} are the same stream.
 */
public class DataReader implements Closeable {
    public final DataInputStream input;
    public final DataInputStream stream;

    public DataReader(DataInputStream input) {
        this.input = input;
        this.stream = input;
    }

    /** A string in modified UTF-8 after its 2-byte length. */
    public String readString() throws IOException {
        return input.readUTF();
    }

    /** A byte array after its 2-byte length. */
    public byte[] readBytes() throws IOException {
        byte[] bytes = new byte[input.readUnsignedShort()];
        input.readFully(bytes);
        return bytes;
    }

    /** Skips one field of any kind: its 2-byte length and that many bytes. */
    public void skipField() throws IOException {
        skip(input.readUnsignedShort());
    }

    public void skipBytes(int count) throws IOException {
        skip(count);
    }

    public void skip(int count) throws IOException {
        int left = count;
        while (left > 0) {
            int skipped = input.skipBytes(left);
            if (skipped <= 0) {
                throw new EOFException();
            }
            left -= skipped;
        }
    }

    @Override
    public void close() throws IOException {
        input.close();
    }
}
