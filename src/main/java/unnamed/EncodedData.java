package unnamed;

/**
 * Encoded image bytes (for example a JPEG) held outside the Java heap: their size, and a copy of
 * them into a Java array of at least that size.
 */
public interface EncodedData {
    long getSize();

    void copyBytes(byte[] dst);
}
