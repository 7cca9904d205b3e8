package unnamed;

/**
 * The kinds of entry of the file browser, as FileItem.getType() returns them (BrowserEntryType
 * values).
 */
public final class EntryType {
    public static final int FOLDER = BrowserEntryType.FOLDER;
    public static final int FILE = BrowserEntryType.ITEM;

    private EntryType() {
    }
}
