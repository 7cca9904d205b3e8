/*
 * Builds a little-endian byte stream in memory. Floats go out as their int bits, and strings as a
 * byte count followed by UTF-8 bytes, with null and empty both written as a bare zero count.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class ByteStreamWriter {
    final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    final void writeZeroFloat() {
        writeInt(Float.floatToIntBits(0.0f));
    }

    final void writeInt(int value) {
        // ByteArrayOutputStream.write keeps only the low eight bits, so 0x01020304 comes out as 04
        // 03 02 01.
        this.buffer.write(value);
        this.buffer.write(value >> 8);
        this.buffer.write(value >> 16);
        this.buffer.write(value >> 24);
    }

    final void writeString(String value) {
        if (value == null ||
                value.length() <= 0) {
            writeInt(0);
            return;
        }

        try {
            byte[] s = value.getBytes("UTF-8");
            writeInt(s.length);
            this.buffer.write(s);
        } catch (IOException exception) {

        }
    }
}
