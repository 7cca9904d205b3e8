package unnamed;

/**
 * What taking downloads off the downloads list does with them: only removes them from the list
 * (their files stay) or deletes their files too. Each has the undo message that counts them.
 */
public enum RemovalMode {
    REMOVING(R.string.downloads_removed_message),
    DELETING(R.string.downloads_deleted_message);

    public final int messageRes;

    RemovalMode(int messageRes) {
        this.messageRes = messageRes;
    }
}
