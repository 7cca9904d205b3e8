/*
 * Decodes UTF-8-style byte sequences into Java chars in two passes over the same range. The first
 * pass sizes the output array and the second fills it. The high nibble of each lead byte decides
 * how many bytes that character takes.
 */
package unnamed;

final class ModifiedUtf8 {
    /**
     * Nibble 0xC or 0xD means 2 bytes, 0xE means 3, 0xF means 4, and anything else means 1.
     */
    private static int sequenceLength(int val) {
        switch ((val & 255) >> 4) {
            case 12:
            case 13:
                return 2;
            case 14:
                return 3;
            case 15:
                return 4;
            default:
                return 1;
        }
    }

    /**
     * The high byte is sign-extended, so a first byte of 0x80 or more yields a negative result.
     */
    public static int readShortAt(byte[] bytes, int offset) {
        return (bytes[offset] << 8) + (bytes[offset + 1] & 255);
    }

    /**
     * The range from start up to end must hold whole sequences, because a lead byte near end still
     * reads its continuation bytes. Each four-byte sequence takes two chars in the output.
     */
    public static char[] decode(byte[] bytes, int start, int end) {
        char[] output;
        int count;
        int index;
        int value;
        int length = 0;
        int pos = start;
        while (pos < end) {
            int seqLen = ModifiedUtf8.sequenceLength(bytes[pos]);
            pos += seqLen;
            if (seqLen == 4) {
                ++length;
            }
            ++length;
        }
        output = new char[length];
        int idx = 0;
        while (start < end) {
            int leadByte = bytes[start] & 0xFF;
            switch (leadByte >> 4) {
                case 12:
                case 13: {
                    value = (leadByte & 0x1F) << 6 | bytes[start + 1] & 0x3F;
                    break;
                }
                case 14: {
                    // For example, E2 82 AC gives (2 << 12) | (2 << 6) | 0x2C = 0x20AC.
                    value = (leadByte & 0xF) << 12 | (bytes[start + 1] & 0x3F) << 6 | (bytes[start + 2] & 0x3F);
                    break;
                }
                case 15: {
                    value = (leadByte & 0x7) << 18 | (bytes[start + 1] & 0x3F) << 12 | (bytes[start + 2] & 0x3F) << 6 | (bytes[start + 3] & 0x3F);
                    break;
                }
                default: {
                    value = bytes[start];
                }
            }
            int seqLen = ModifiedUtf8.sequenceLength(bytes[start]);

            if (value <= 65535) {
                count = idx + 1;
                output[idx] = (char) value;
                index = count;
            } else {
                // code points above the BMP become a surrogate pair
                value -= 65536;
                count = idx + 1;
                // For example, 0x1F600 becomes 0xF600, which yields the chars D83D and then DE00.
                output[idx] = (char) (55296 | value >> 10);
                index = count + 1;
                output[count] = (char) (56320 | value & 1023);
            }

            start += seqLen;
            idx = index;
        }
        return output;
    }
}
