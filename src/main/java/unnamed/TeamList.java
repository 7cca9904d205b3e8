package unnamed;

/**
 * The country and language pairs that a news card offers, with the card data's type byte.
 */
public final class TeamList {
    public final byte type;
    public final Language[] values;

    public TeamList(byte type, Language[] values) {
        this.type = type;
        this.values = values;
    }
}
