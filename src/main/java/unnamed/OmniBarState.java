package unnamed;

/**
 * What the leading slot of the omnibar shows (values start at 1; 0 is no state yet): nothing, the
 * search engine button, the page badge, or the tab count.
 */
public final class OmniBarState {
    public static final int NONE = 1;
    public static final int SEARCH = 2;
    public static final int BADGE = 3;
    public static final int TAB = 4;

    private static final int[] VALUES = {NONE, SEARCH, BADGE, TAB};

    private OmniBarState() {
    }

    public static int[] getValues() {
        return VALUES.clone();
    }
}
