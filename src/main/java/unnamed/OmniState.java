package unnamed;

/**
 * Constants for two states, numbered from 1.
 */
public final class OmniState {
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    private static final int[] VALUES = {FIRST, SECOND};

    protected OmniState() {}
}
