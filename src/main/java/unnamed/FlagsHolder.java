package unnamed;

/**
 * Holds int flags, DefaultFlags.DEFAULT_FLAGS unless given.
 */
public class FlagsHolder {

    public final int flags;

    public FlagsHolder() {
        this(DefaultFlags.DEFAULT_FLAGS);
    }

    public FlagsHolder(int flags) {
        this.flags = flags;
        this.origin = null;
    }

    /** Where a request to open a new tab came from (the browser's menu posts it so). */
    public final RequestOrigin origin;

    public FlagsHolder(RequestOrigin origin) {
        this.flags = DefaultFlags.DEFAULT_FLAGS;
        this.origin = origin;
    }
}
