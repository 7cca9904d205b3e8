package unnamed;

/**
 * What storing a saved login did: nothing (NONE, also named UNCHANGED), a new entry (NEW, also
 * ADDED), or a changed entry (UPDATED).
 */
public final class ResultCodes {
    public static final int NONE = 0;
    public static final int UNCHANGED = NONE;
    public static final int NEW = 1;
    public static final int ADDED = NEW;
    public static final int UPDATED = 2;

    private ResultCodes() {
    }
}
