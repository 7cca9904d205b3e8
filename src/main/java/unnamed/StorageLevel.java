package unnamed;

/**
 * How full the storage that downloads go to is.
 */
public final class StorageLevel {
    public static final int NORMAL = 0;
    /** Less than 100 MiB left. */
    public static final int LOW = 1;
    /** Nothing left. */
    public static final int FULL = 2;

    private StorageLevel() {
    }
}
