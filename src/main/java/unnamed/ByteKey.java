package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A string kept as its UTF-8 bytes, for matching in the content-blocking rules; equal when the
 * bytes are.
 */
public final class ByteKey {
    public final byte[] bytes;

    public ByteKey(String text) {
        this(text.getBytes(StandardCharsets.UTF_8));
    }

    public ByteKey(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteKey && Arrays.equals(bytes, ((ByteKey) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
