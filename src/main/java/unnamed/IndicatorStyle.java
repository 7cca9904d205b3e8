package unnamed;

/**
 * Indicates various aspects of an indicator view.
 */
public final class IndicatorStyle {

    /**
     * An indicator for this view should display a cross.
     */
    public static final int CROSS = 1;

    /**
     * An indicator for this view should display a forward arrow.
     */
    public static final int FORWARD = 2;

    /**
     * List of available icons.
     */
    private static final int[] modes = new int[] { CROSS, FORWARD };

    /**
     * Not meant to be instantiated.
     */
    protected IndicatorStyle() { super(); }
}
