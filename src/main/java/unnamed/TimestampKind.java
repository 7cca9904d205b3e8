package unnamed;

/** Stages of a web view page's load that an {@link IndexedTimestamp} reports. */
public final class TimestampKind {
    /** The page finished loading for the first time in this load. */
    public static final int STAGE_LOADED = 1;
    /** The load is complete. */
    public static final int LOAD_COMPLETE = 2;

    private TimestampKind() {
    }
}
