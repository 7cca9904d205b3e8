/*
 * Two icon-level constants, 1 for active and 2 for idle, which FeedUtils.setIconLevel shifts down
 * by one.
 */
package unnamed;

public final class IconLevel {

    protected IconLevel() {
        super();
    }

    private static final int[] levels;
    public static final int LEVEL_ACTIVE;
    public static final int LEVEL_IDLE;

    static {
        LEVEL_ACTIVE = 1;
        LEVEL_IDLE = 2;
        int[] values = new int[2];
        values[0] = LEVEL_ACTIVE;
        values[1] = LEVEL_IDLE;
        levels = values;
    }
}
