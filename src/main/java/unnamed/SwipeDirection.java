/*
 * Int direction codes plus a classifier that turns a signed movement distance into UP, DOWN or
 * NONE.
 */
package unnamed;

final class SwipeDirection {
    public static final int DIRECTION_UP;
    public static final int DIRECTION_DOWN;
    public static final int DIRECTION_NONE;
    private static final int[] ALL_DIRECTIONS;

    static {
        DIRECTION_UP = 1;
        DIRECTION_DOWN = 2;
        DIRECTION_NONE = 3;
        ALL_DIRECTIONS = new int[]{DIRECTION_UP, DIRECTION_DOWN, DIRECTION_NONE};
    }

    static int directionOf(float distance) {
        int result;
        // Distances under 1 in magnitude count as no movement: -0.5 gives NONE, -3 gives UP and 2
        // gives DOWN.
        if (1.0f > Math.abs(distance)) {
            result = DIRECTION_NONE;
        } else if (distance < 0.0f) {
            result = DIRECTION_UP;
        } else {
            result = DIRECTION_DOWN;
        }
        return result;
    }
}
