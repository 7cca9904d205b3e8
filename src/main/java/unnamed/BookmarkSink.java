/*
 * Receiver for migrated bookmarks: folders, bookmarks with or without a folder, and a begin call.
 */
package unnamed;

public interface BookmarkSink extends MigrationInput {
    void addBookmark(String title, String url);

    void addBookmarkWithFolder(String folder, String title, String url);

    void addFolder(String name);

    void begin();
}
