package unnamed;

/**
 * Maps a network speed class (1 unknown, 2 slow, 3 medium, 4 fast) to the case of AdLimits'
 * timeout choice.
 */
final class SpeedSwitchMap {
    static final int[] CASES = {1, 2, 3, 4};

    private SpeedSwitchMap() {
    }
}
