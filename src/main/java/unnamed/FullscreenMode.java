package unnamed;

/**
 * Fullscreen setting: off, on, or on while scrolling. Compact devices hide the bars while scrolling by default.
 * Stored settings keep the constant minus one; values() returns a copy.
 */
public final class FullscreenMode {
    protected FullscreenMode() {
    }

    public static final int OFF = 1;
    public static final int ON = 2;
    public static final int SCROLL = 3;
    public static final int COMPACT_DEVICE_DEFAULT = SCROLL;
    public static final int REGULAR_DEVICE_DEFAULT = OFF;

    private static final int[] VALUES = {OFF, ON, SCROLL};

    public static int[] values() {
        return VALUES.clone();
    }
}
