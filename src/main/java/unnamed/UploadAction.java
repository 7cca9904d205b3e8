package unnamed;

/**
 * What to do with a crash dump once it has been prepared, as the int values the crash services
 * pass around (1-based; values() lists them in order, so an index gives the value).
 */
public final class UploadAction {
    /** Upload the prepared dump (the newest one) at once. */
    public static final int FIND_LAST = 1;
    /** Only prepare the dump; it is uploaded by a later FIND_LAST. */
    public static final int KEEP = 2;
    /** What a crash report asks for. */
    public static final int DEFAULT = FIND_LAST;

    private static final int[] VALUES = {FIND_LAST, KEEP};

    public static int[] values() {
        return VALUES.clone();
    }
}
