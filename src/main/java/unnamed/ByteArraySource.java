package unnamed;

/**
 * Bytes kept in memory and handed out as they are.
 */
final class ByteArraySource implements ByteSource {
    private final byte[] bytes;

    ByteArraySource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] getBytes() {
        return bytes;
    }
}
