package unnamed;

/**
 * The four choices of the news language card, by number: keep the current language (0),
 * English (1), Hindi (2) or Tamil (3).
 */
public enum ProtoEnumFour {
    ZERO(0),
    ONE(1),
    TWO(2),
    THREE(3);

    public final int value;

    ProtoEnumFour(int value) {
        this.value = value;
    }
}
