package unnamed;

/**
 * The kinds of start-page cards that the card server and sync know. The codes are the stored
 * and synced form (and bit positions in a mask of kinds).
 */
public enum CardType {
    SPEED_DIAL(0),
    RSS(1),
    SPORT(2),
    NEWS(3),
    CONTENT_HUB(4);

    public final int code;

    CardType(int code) {
        this.code = code;
    }

    /**
     * The kind with the given code, or null for an unknown one.
     */
    public static CardType fromCode(int code) {
        for (CardType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
