package unnamed;

/**
 * Switches fixed when the program is built.
 */
public final class BuildFlags {
    /** Builds that show every page in the compressed (OBML) engine, whatever the site rules say. */
    public static final boolean forceObml = false;

    /** The bits of the build's variant switches; this build sets none. */
    public static final int FLAGS = 0;

    private BuildFlags() {
    }

    public static boolean hasFlag(int flag) {
        return (FLAGS & flag) != 0;
    }
}
