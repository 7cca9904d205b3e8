package unnamed;

/**
 * Switches fixed when the program is built.
 */
public final class BuildFlags {
    /** Builds that show every page in the compressed (OBML) engine, whatever the site rules say. */
    public static final boolean forceObml = false;

    private BuildFlags() {
    }
}
