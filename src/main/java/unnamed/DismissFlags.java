/*
 * Dismiss mode bits: swipe 1, tap 2, combinable in one int.
 */
package unnamed;

public final class DismissFlags {

    public static final int MODE_SWIPE = 1;

    public static final int MODE_TAP = 1 << 1;

    private static final int[] values = {MODE_SWIPE, MODE_TAP};

    protected DismissFlags() {
    }
}
