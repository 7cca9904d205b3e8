package unnamed;

/**
 * Where a card shows: only as its own section, only inside top news, or both.
 * The codes are the card data's mode byte.
 */
public enum CardDisplayMode {
    ONLY_STANDALONE(0),
    ONLY_TOP_NEWS(1),
    STANDALONE_AND_TOP_NEWS(2);

    public final byte code;

    CardDisplayMode(int code) {
        this.code = (byte) code;
    }

    /**
     * The mode with the given code, or null for an unknown one.
     */
    public static CardDisplayMode fromByte(byte code) {
        for (CardDisplayMode mode : values()) {
            if (mode.code == code) {
                return mode;
            }
        }
        return null;
    }
}
