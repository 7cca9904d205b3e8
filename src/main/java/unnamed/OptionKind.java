package unnamed;

/**
 * The two kinds of option, as int constants starting at 1.
 */
final class OptionKind {
    static final int FIRST = 1;
    static final int SECOND = 2;
    private static final int[] VALUES = {FIRST, SECOND};

    private OptionKind() {
    }

    static int[] values() {
        return VALUES.clone();
    }
}
