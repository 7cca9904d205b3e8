package unnamed;

final class ByteCursor {
    private final byte[] bytes;
    private int position;

    ByteCursor(String value) {
        this.bytes = value.getBytes();
        this.position = 0;
    }

    public final char peek() {
        return this.position < this.bytes.length ? (char) this.bytes[this.position] : '\u0000';
    }

    public final char next() {
        return this.position >= this.bytes.length ? '\u0000' : (char) this.bytes[this.position++];
    }

    public final boolean hasRemaining() {
        return this.position < this.bytes.length;
    }
}
