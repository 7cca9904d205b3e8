package unnamed;

/**
 * Kinds of rows in the history list (a day header, one entry, a batch of entries) and in the file
 * lists (a folder, a file, a detail row). A row's kind is also its view type.
 */
public final class ItemType {
    public static final int HEADER = 0;
    public static final int ENTRY = 1;
    public static final int BATCH = 2;
    public static final int FOLDER = 3;
    public static final int FILE = 4;
    public static final int DETAIL = 5;

    private static final int[] ALL = {HEADER, ENTRY, BATCH, FOLDER, FILE, DETAIL};

    private ItemType() {
    }

    public static int[] values() {
        return ALL.clone();
    }
}
