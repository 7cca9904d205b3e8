package unnamed;

/**
 * Shared constant values: the omnibar's URL modes (not set yet, the normal URL, the alternate
 * view's URL), a page feature's status, a tab's first state, and the text zoom a tab starts with.
 */
public final class Defaults {
    /** No URL mode shown yet. */
    public static final int DEFAULT = 0;
    public static final int NORMAL = 1;
    public static final int ALTERNATE = 2;

    public static final int DISABLED = 0;
    public static final int ENABLED = 1;

    public static final int DEFAULT_STATE = 0;

    /** The text zoom of a new tab, in percent. */
    public static final int flags = 100;

    private Defaults() {
    }
}
