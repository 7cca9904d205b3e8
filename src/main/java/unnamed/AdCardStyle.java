package unnamed;

/**
 * How an ad card is sized: {@link #DEFAULT} cards follow their layout; the fixed-size cards of the
 * small and the large feed styles drop the rating and icon views and get explicit dimensions,
 * compact ({@link #FIXED_SIZE}) or regular ({@link #FIXED_SIZE_REGULAR}).
 */
public final class AdCardStyle {
    public static final int DEFAULT = 0;
    public static final int FIXED_SIZE = 1;
    public static final int FIXED_SIZE_REGULAR = 2;

    private AdCardStyle() {
    }

    /** The card style of a feed ad size: small cards are compact, big ones regular. */
    public static int forSize(AdSize size) {
        if (size == AdSize.SMALL) {
            return FIXED_SIZE;
        }
        if (size == AdSize.BIG) {
            return FIXED_SIZE_REGULAR;
        }
        return DEFAULT;
    }
}
