package unnamed;

/**
 * The omnibar's two states, numbered from 1: showing the page's address, or being edited.
 */
public final class OmniState {
    public static final int DEFAULT = 1;
    public static final int EDITING = 2;
    private static final int[] VALUES = {DEFAULT, EDITING};

    protected OmniState() {}
}
