package unnamed;

/**
 * The icon of a full-screen ad's close control: a cross, a skip arrow or a minimize arrow.
 */
public final class CloseStyle {
    public static final int CROSS = 0;
    public static final int SKIP = 1;
    public static final int MINIMIZE = 2;

    private CloseStyle() {
    }
}
