package unnamed;

/**
 * How an ad card is sized: {@link #DEFAULT} cards follow their layout, {@link #FIXED_SIZE} cards
 * (the small feed style) get the compact fixed dimensions and drop the rating and icon views.
 */
public final class AdCardStyle {
    public static final int DEFAULT = 0;
    public static final int FIXED_SIZE = 1;

    private AdCardStyle() {
    }

    /** The card style of a feed ad size. */
    public static int forSize(AdSize size) {
        return size == AdSize.SMALL ? FIXED_SIZE : DEFAULT;
    }
}
