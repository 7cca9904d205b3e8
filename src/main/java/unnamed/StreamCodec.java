/*
 * Static big-endian read and write helpers over plain streams. Each read of a missing byte throws
 * EOFException instead of returning -1, so truncated data shows up as an exception that callers
 * can catch.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamCodec {
    public static byte readByte(InputStream inputStream) throws IOException {
        int read = inputStream.read();
        if (read == -1) {
            throw new EOFException(null);
        }
        return (byte) read;
    }

    /**
     * Only the low 16 bits of v are written, high byte first.
     */
    public static void writeShort(OutputStream outputStream, int v) throws IOException {
        outputStream.write(v >>> 8);
        outputStream.write(v);
    }

    /**
     * Encodes with the platform default charset behind a 2-byte prefix that keeps only the low 16
     * bits of the byte count.
     */
    public static void writeString(OutputStream outputStream, String v) throws IOException {
        byte[] bytes = v.getBytes();
        StreamCodec.writeShort(outputStream, bytes.length);
        outputStream.write(bytes);
    }

    public static void writeBoolean(OutputStream outputStream, boolean v) throws IOException {
        outputStream.write(v ? 1 : 0);
    }

    /**
     * Loops because a single read may return fewer bytes than asked for.
     */
    public static byte[] readBytes(InputStream inputStream, int length) throws IOException {
        int off = 0;
        byte[] data = new byte[length];
        while (off < length) {
            int read = inputStream.read(data, off, length - off);
            if (read == -1) {
                throw new EOFException(null);
            }
            off += read;
        }
        return data;
    }

    public static int readUnsignedByte(InputStream inputStream) throws IOException {
        return StreamCodec.readByte(inputStream) & 255;
    }

    public static void writeInt(OutputStream outputStream, int v) throws IOException {
        outputStream.write(v >>> 24);
        outputStream.write(v >>> 16);
        outputStream.write(v >>> 8);
        outputStream.write(v);
    }

    /**
     * The high byte keeps its sign, so bytes FF 01 give -255; callers mask with 0xffff to get
     * 65281.
     */
    public static int readUnsignedShort(InputStream inputStream) throws IOException {
        return (StreamCodec.readByte(inputStream) << 8) + StreamCodec.readUnsignedByte(inputStream);
    }

    /**
     * For example, bytes 00 01 00 02 give 65538; the mask keeps the low half non-negative.
     */
    public static int readInt(InputStream inputStream) throws IOException {
        return (StreamCodec.readUnsignedShort(inputStream) << 16) + (65535 & StreamCodec.readUnsignedShort(inputStream));
    }

    public static long readUnsignedInt(InputStream inputStream) throws IOException {
        return (long) StreamCodec.readInt(inputStream) & 0xFFFFFFFFL;
    }

    public static boolean readBoolean(InputStream inputStream) throws IOException {
        return StreamCodec.readByte(inputStream) != 0;
    }

    /**
     * Reads a 2-byte unsigned length, then that many bytes decoded with the platform default
     * charset, matching writeString.
     */
    public static String readString(InputStream inputStream) throws IOException {
        return new String(readBytes(inputStream, readUnsignedShort(inputStream) & '\uffff'));
    }
}
