/*
 * Immutable-by-convention wrapper around a byte array with substring, search and region-compare
 * helpers, compared by content. The public constructors and the whole-range substring paths share
 * the caller's array instead of copying it, so later changes to that array show through. Text
 * conversion in both directions uses the platform default charset.
 */
package unnamed;

import java.util.Arrays;

public class ByteString {
    private static final byte[] EMPTY = new byte[0];
    public final byte[] bytes;

    public ByteString() {
        this.bytes = EMPTY;
    }

    public ByteString(String text) {
        this.bytes = text.getBytes();
    }

    /**
     * Keeps the given array itself; no copy is made.
     */
    public ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Reuses the source array when the range covers all of it; otherwise copies just `[offset,
     * offset+length)`.
     */
    public ByteString(byte[] source, int offset, int length) {
        if (offset == 0 && source.length == length) {
            this.bytes = source;
        } else {
            int end;
            if ((end = offset + length) > source.length) {
                throw new IndexOutOfBoundsException();
            } else {
                this.bytes = Arrays.copyOfRange(source, offset, end);
            }
        }
    }

    /**
     * A negative byte widens to a char far above 'Z', so only the 26 ASCII capitals match.
     */
    public static boolean isUpperAscii(byte value) {
        return ((char)value) >= 'A' && ((char)value) <= 'Z';
    }

    /**
     * Linear scan from `fromIndex`; returns -1 when the value does not occur.
     */
    public final int indexOf(byte value, int fromIndex) {
        for(int index = fromIndex; index < this.bytes.length; ++index) {
            if (this.bytes[index] == value) {
                return index;
            }
        }

        return -1;
    }

    /**
     * A start of 0 returns this same instance; otherwise it copies the tail, and a start equal to
     * the length gives an empty result.
     */
    public final ByteString substringFrom(int start) {
        ByteString result = this;
        if (start != 0) {
            if (start < 0 || start > this.bytes.length) {
                throw new IndexOutOfBoundsException();
            }
            result = new ByteString(this.bytes, start, this.bytes.length - start);
        }
        return result;
    }

    /**
     * Returns this instance when the range is the whole array; otherwise, for example, (2, 5) on 8
     * bytes copies 3 bytes.
     */
    public final ByteString substringRange(int start, int end) {
        ByteString result = this;
        if (start != 0 || end != this.bytes.length) {
            if (start < 0 || start > end || end > this.bytes.length) {
                throw new IndexOutOfBoundsException();
            }
            result = new ByteString(this.bytes, start, end - start);
        }
        return result;
    }

    /**
     * Checks that both sides hold at least `length` bytes from their offsets before comparing, so
     * it returns false instead of throwing.
     */
    public final boolean regionMatches(int offset, byte[] other, int length) {
        return other.length >= length && offset >= 0 && this.bytes.length - offset >= length && this.regionMatchesRange(offset, other, 0, length);
    }

    /**
     * Does no bounds checks; an out-of-range offset throws `ArrayIndexOutOfBoundsException`.
     */
    public final boolean regionMatchesRange(int offset, byte[] other, int otherOffset, int length) {
        for(int index = 0; index < length; ++index) {
            if (this.bytes[offset + index] != other[otherOffset + index]) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean equals(Object other) {
        // Requires the exact class, so a subclass instance never equals a `ByteString`.
        return other != null && other.getClass() == ByteString.class ? Arrays.equals(this.bytes, ((ByteString)other).bytes) : false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public String toString() {
        return new String(this.bytes);
    }
}
