package unnamed;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Writes what DataReader reads: big-endian numbers, and strings and byte arrays after a 2-byte
 * length.
 */
public class DataWriter implements Closeable {
    public final DataOutputStream output;

    public DataWriter(DataOutputStream output) {
        this.output = output;
    }

    public void writeByte(int value) throws IOException {
        output.writeByte(value);
    }

    public void writeShort(int value) throws IOException {
        output.writeShort(value);
    }

    public void writeInt(int value) throws IOException {
        output.writeInt(value);
    }

    public void writeLong(long value) throws IOException {
        output.writeLong(value);
    }

    public void writeBoolean(boolean value) throws IOException {
        output.writeBoolean(value);
    }

    /** A string in modified UTF-8 after its 2-byte length, as DataReader.readString reads it. */
    public void writeString(String value) throws IOException {
        output.writeUTF(value);
    }

    /** A byte array after its 2-byte length, as DataReader.readBytes reads it. */
    public void writeBytes(byte[] bytes) throws IOException {
        output.writeShort(bytes.length);
        output.write(bytes);
    }

    @Override
    public void close() throws IOException {
        output.close();
    }
}
