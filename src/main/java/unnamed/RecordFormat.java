package unnamed;

/**
 * Record layout: payload, then a 2-byte length plus modified-UTF-8 name, the 2-byte size of that
 * length plus name, a 1 byte, and the 2-byte marker.
 */
final class RecordFormat {
    public static int payloadLength(byte[] bytes) {
        // The short at length-5 holds the size of the name with its 2-byte length prefix, so the
        // payload ends where that prefix starts.
        return bytes.length - 5 - ModifiedUtf8.readShortAt(bytes, bytes.length - 5);
    }

    public static String readStringAt(byte[] bytes, int offset) {
        int length = ((bytes[offset + 0] & 0xff) << 8) + (bytes[offset + 1] & 0xff);
        char[] characters = ModifiedUtf8.decode(bytes, offset += 2, offset + length);
        return new String(characters);
    }

    // a valid record ends with a 1 byte followed by the 0x7F10 marker
    public static boolean isValid(byte[] bytes) {
        return bytes != null && bytes.length >= 3 && ModifiedUtf8.readShortAt(bytes, bytes.length - 2) == 32528 && bytes[bytes.length - 3] == 1;
    }
}
