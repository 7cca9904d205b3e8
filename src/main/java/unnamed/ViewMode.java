package unnamed;

/**
 * Int constants for the view mode.
 */
public final class ViewMode {

    /**
     * Holds constants only; not meant to be instantiated.
     */
    protected ViewMode(){};

    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND  = 2;

    private static final int[] VALUES = { TYPE_FIRST, TYPE_SECOND };
}
